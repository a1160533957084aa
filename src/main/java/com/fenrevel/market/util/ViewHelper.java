/*
 * Singleton of view helpers built on the application context. It tracks a last touch point against
 * the touch slop and validates form fields. A failed check marks the field red, shows a toast,
 * focuses the field and opens the keyboard. A tag set on error lets a text watcher restore the
 * normal colour on the next edit. Static helpers tint drawables while pressed and reach hidden
 * view members by reflection.
 */
package com.fenrevel.market.util;

import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewHelper extends BaseHelper {

    /**
     * The overriding attachApplication runs here, after the field initializers, so the touch slop
     * it stores is not reset to 0 afterwards.
     */
    protected ViewHelper() {
        attachApplication(BoxApplication.instance);
    }

    public final static int[] STATE_SELECTED_ARRAY = new int[]{android.R.attr.state_selected};

    public final static int[] STATE_ENABLED_PRESSED_ARRAY = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    public final static int[] EMPTY_STATE_ARRAY = new int[]{};

    private static ViewHelper instance = null;

    public static ViewHelper getInstance() {
        synchronized (ViewHelper.class) {
            if (instance == null) {
                instance = new ViewHelper();
            }
        }
        return instance;
    }

    private int mTouchSlop = 0;

    @Override
    protected void attachApplication(Application application) {
        super.attachApplication(application);
        mTouchSlop = ViewConfiguration.get(application).getScaledTouchSlop();
    }

    /**
     * The last touch point is shared by every caller of the singleton; call setLastTouch before
     * isTouchMoved compares against it.
     */
    private float lastTouchX = 0;
    private float lastTouchY = 0;

    public void setLastTouch(Float x, Float y) {
        lastTouchX = x;
        lastTouchY = y;
    }

    public boolean isTouchMoved(Float x, Float y) {
        // A move counts only if it exceeds the slop on either axis. With a slop of 8, a move of 8
        // px is not a move and 9 px is. Null arguments fail on unboxing.
        if (Math.abs(x - lastTouchX) > mTouchSlop || Math.abs(y - lastTouchY) > mTouchSlop) {
            return true;
        }
        return false;
    }

    /**
     * Every validator works the same way: on failure it shows the error, opens the keyboard and
     * returns false; on success it changes nothing.
     */
    public boolean validatePhone(EditText editText, String phone) {
        if (!ValidateUtils.isValidPhone(phone)) {
            showErrorRes(editText, R.string.toast_input_phone_error);
            SoftInputManager.getInstance().showKeyboardImplicit(editText);
            return false;
        }
        return true;
    }

    public boolean validatePassword(EditText editText) {
        // Needs at least 6 characters.
        if (editText.length() < 6) {
            showErrorRes(editText, R.string.toast_input_pwd_error);
            SoftInputManager.getInstance().showKeyboardImplicit(editText);
            return false;
        }
        return true;
    }

    public boolean validateCode(EditText editText) {
        // Needs exactly 6 characters.
        if (editText.length() != 6) {
            showErrorRes(editText, R.string.toast_input_code_error);
            SoftInputManager.getInstance().showKeyboardImplicit(editText);
            return false;
        }
        return true;
    }

    public boolean validateNickName(EditText editText) {
        // The range is inclusive: 2 to 15 characters pass, while 1 or 16 fail.
        if (editText.length() < 2 || editText.length() > 15) {
            showErrorRes(editText, R.string.toast_input_nick_name_error);
            SoftInputManager.getInstance().showKeyboardImplicit(editText);
            return false;
        }
        return true;
    }

    public boolean validateArchiveTitle(EditText editText) {
        // Needs 6 to 16 characters, inclusive.
        if (editText.length() < 6 || editText.length() > 16) {
            showErrorRes(editText, R.string.toast_input_archive_title_error);
            SoftInputManager.getInstance().showKeyboardImplicit(editText);
            return false;
        }
        return true;
    }

    public boolean validateArchiveContent(EditText editText) {
        // Needs at least 15 characters.
        if (editText.length() < 15) {
            showErrorRes(editText, R.string.toast_input_archive_content_error);
            SoftInputManager.getInstance().showKeyboardImplicit(editText);
            return false;
        }
        return true;
    }

    public void showErrorRes(TextView textView, int resId) {
        showError(textView, application.getResources().getString(resId));
    }

    private static final String COLOR_UPDATE_TAG = "color_update";

    public void showError(TextView textView, String error) {
        // The tag marks the field as showing the error colour; restoreTextColorOnChange looks for
        // it to put the normal colour back.
        textView.setTag(COLOR_UPDATE_TAG);
        textView.setTextColor(application.getResources().getColor(R.color.color_red));
        ToastHelper.getInstance().showShortToast(error);
        requestFocusOn(textView);
    }

    public void requestFocusOn(View view) {
        // Both focusable flags are set first, because requestFocus does nothing on a view that
        // cannot take focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Each call adds another watcher, so register once per field. The first edit after showError
     * restores the colour and clears the tag, and later edits do nothing until the next error.
     */
    public void restoreTextColorOnChange(EditText editText, int textColor) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editText.getTag() != null && editText.getTag().equals(COLOR_UPDATE_TAG)) {
                    editText.setTextColor(textColor);
                    editText.setTag(null);
                }
            }
        });
    }

    /**
     * Returns the suggested minimum height that the view should use. This
     * returns the maximum of the view's minimum height
     * and the background's minimum height
     * ({@link Drawable#getMinimumHeight()}).
     *
     * @return The suggested minimum height of the view, or 0 if the reflective call fails.
     */
    public static int getSuggestedMinHeight(View view) {
        try {
            // The method is protected on View, hence the reflective lookup and setAccessible.
            Method s = View.class.getDeclaredMethod("getSuggestedMinimumHeight");
            s.setAccessible(true);
            return (Integer) s.invoke(view);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 设置文本颜色
     */
    public void setCurrentTextColor(TextView textView, int textColor) {
        try {
            // Writes the private current-colour field directly; if the field is missing or cannot
            // be accessed, the view is left unchanged.
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.setInt(textView, textColor);
        } catch (Exception e) {

        }
    }

    /**
     * 设置CompoundDrawables按压色
     *
     * @param index:       0:LEFT,1:TOP,2:RIGHT,3:BOTTOM
     */
    public static void setCompoundDrawablePressed(TextView textView, int index) {
        // An index outside 0 to 3 throws; an empty slot gives null, which setPressedTint ignores.
        Drawable drawable = textView.getCompoundDrawables()[index];
        setPressedTint(drawable, textView.isPressed());
    }

    /**
     * 设置ImageView按压色
     */
    public static void setImageViewPressed(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        setPressedTint(drawable, imageView.isPressed());
    }

    public static void setPressedTint(Drawable drawable, boolean pressed) {
        setPressedTint(drawable, BoxApplication.launchFlags, pressed);
    }

    public static void setPressedTint(Drawable drawable, int color, boolean pressed) {
        if (drawable == null) {
            return;
        }
        if (pressed) {
            // SRC_ATOP tints only the drawable's non-transparent pixels with the given colour
            // (BoxApplication.launchFlags by default).
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.clearColorFilter();
        }
    }


    public static void cancelValueAnimator(ValueAnimator valueAnimator) {
        // Only cancels; ViewUtils.cancelAnimator also removes the listeners.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }
}
