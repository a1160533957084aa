/*
 * Wraps the platform InputMethodManager to show, hide or toggle the soft keyboard for an activity
 * window or a given view. The manager is fetched once, when the single instance attaches to the
 * application. Every call catches any exception and prints its stack trace instead of propagating
 * it. A failure therefore leaves the keyboard as it was, and the caller is not told.
 * resetInputMethodState clears the manager's internal view references through reflection.
 */
package com.fenrevel.market.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenrevel.market.application.BoxApplication;

import java.lang.reflect.Field;

public class SoftInputManager extends BaseHelper {
    private static SoftInputManager instance;
    private InputMethodManager inputMethodManager = null;

    private SoftInputManager() {
        attachApplication(BoxApplication.instance);
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static SoftInputManager getInstance() {
        synchronized (SoftInputManager.class) {
            if (instance == null) {
                instance = new SoftInputManager();
            }
        }
        return instance;
    }

    @Override
    protected void attachApplication(Application app) {
        super.attachApplication(app);
        inputMethodManager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view.
     */
    public void hideKeyboard(Activity activity) {
        try {
            // Uses the decor view's window token, so the caller need not know which view has
            // focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboardFromView(View focusedView) {
        try {
            // Flags 0 means the keyboard is hidden however it was shown, including with
            // SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleKeyboard(Activity activity) {
        try {
            // Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS
            // keeps a keyboard opened with SHOW_FORCED from being hidden by this toggle.
            inputMethodManager.toggleSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                    0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showKeyboardForced(View focusedView) {
        try {
            // SHOW_FORCED keeps the keyboard up until it is closed explicitly, even after focus
            // leaves the view.
            inputMethodManager.showSoftInput(focusedView, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showKeyboardImplicit(View focusedView) {
        try {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may decline to show the keyboard or may hide it on its own.
            inputMethodManager.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the views held by the InputMethodManager, via reflection.
     */
    public void resetInputMethodState() {
        try {
            // All three fields are looked up before any is changed, so if any name is missing on
            // this platform, the exception is printed and nothing is cleared.
            Field field = inputMethodManager.getClass().getDeclaredField("mCurRootView");
            Field field2 = inputMethodManager.getClass().getDeclaredField("mServedView");
            Field field3 = inputMethodManager.getClass().getDeclaredField("mNextServedView");

            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            // Each field is set to null only if it currently holds a value, dropping the manager's
            // reference to that view.
            if (field.get(inputMethodManager) != null) {
                field.set(inputMethodManager, null);
            }

            if (!field2.isAccessible()) {
                field2.setAccessible(true);
            }
            if (field2.get(inputMethodManager) != null) {
                field2.set(inputMethodManager, null);
            }

            if (!field3.isAccessible()) {
                field3.setAccessible(true);
            }
            if (field3.get(inputMethodManager) != null) {
                field3.set(inputMethodManager, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
