/*
 * Base toolbar for the app's bars. It adds the helper's mActionBarHeight to its top padding and
 * replaces each menu item with a custom action view whose clicks go to one listener. inflateMenu
 * turns every item into an icon or text view and wires click and long-click. A long-click shows a
 * toast with the condensed title just under the item. Many methods are empty hooks that
 * TitleBarLayout and ActionBarSearchLayout override, content insets report zero, and touches are
 * refused while the bar is not visible.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.callback.search.RefreshView;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.StatusBarHelper;
import com.fenrevel.market.widget.toolbar.menu.MenuGameDetailCollectView;
import com.fenrevel.market.widget.toolbar.menu.MenuIconView;
import com.fenrevel.market.widget.toolbar.menu.MenuTextView;

import java.lang.reflect.Field;
import java.util.List;

public class CustomToolbar extends Toolbar {
    /**
     * Anti-aliased paint that the constructor sets to the line color. lineWidth is set there to
     * 0.5 dp in pixels.
     */
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float lineWidth = 0.0f;
    // 可不可以点击
    protected boolean clickable = false;

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every instance takes the same id, so a lookup by R.id.toolbar returns the first bar it
        // finds.
        setId(R.id.toolbar);
        lineWidth = DensityHelper.getInstance().dpToPx(0.5f);
        setBackgroundResource(R.drawable.drawable_selector_actionbar_bg);
        mPaint.setColor(getResources().getColor(R.color.color_line));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Top padding grows by the helper's mActionBarHeight. Subclasses that fix their height at
        // minimum height plus top padding grow by the same amount.
        setPadding(getPaddingLeft(), getPaddingTop() +
                        StatusBarHelper.getInstance().mActionBarHeight,
                getPaddingRight(), getPaddingBottom());
    }

    public ViewGroup getMenuView() {
        ViewGroup group = null;
        try {
            // Reads Toolbar's private mMenuView field by reflection. Returns null if reflection
            // fails, after printing the stack trace, or if the field holds null.
            Field field = Toolbar.class.getDeclaredField("mMenuView");
            field.setAccessible(true);
            group = (ViewGroup) field.get(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return group;
    }

    /**
     * Set through the overridden setOnMenuItemClickListener, which does not pass the listener on
     * to the base Toolbar.
     */
    protected Toolbar.OnMenuItemClickListener menuItemClickListener = null;
    /**
     * Kept so text action views created by later inflateMenu calls get the same color.
     */
    protected ColorStateList menuTextColor = null;

    @Override
    public void inflateMenu(final int resId) {
        // Clearing first stops repeated inflation from adding the same items again.
        getMenu().clear();
        super.inflateMenu(resId);
        for (int i = 0; i < getMenu().size(); i++) {
            final MenuItem menuItem = getMenu().getItem(i);
            View menuView = menuItem.getActionView();
            // An action view given by the menu resource is kept. Otherwise an item gets an icon
            // view if it has an icon, or a text view if not.
            if (menuView == null) {
                if (menuItem.getIcon() != null) {
                    menuView = new MenuIconView(getContext());
                    menuItem.setActionView(menuView);
                } else {
                    menuView = new MenuTextView(getContext());
                    if (menuTextColor != null) {
                        ((TextView) menuView).setTextColor(menuTextColor);
                    }
                    menuItem.setActionView(menuView);
                }
            }
            // Existing action views must be an ImageView or a TextView for these casts. Both new
            // and existing views get the item's icon or title.
            if (menuView instanceof ImageView) {
                ((ImageView) menuView).setImageDrawable(menuItem.getIcon());
            } else {
                ((TextView) menuView).setText(menuItem.getTitle());
            }
            // This overrides any click listener already on the action view.
            // setOnMenuItemClickListener must be called before the user can click, since the
            // listener is used without a null check.
            menuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuItemClickListener.onMenuItemClick(menuItem);
                }
            });
            menuView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 弹出toast
                    Toast toast = new Toast(getContext());
                    int xOffset = DensityHelper.getInstance().dpToPx(15);
                    int yOffset = DensityHelper.getInstance().dpToPx(5);
                    TextView toastText = new TextView(getContext());
                    toastText.setPadding(xOffset, yOffset, xOffset, yOffset);
                    toastText.setText(menuItem.getTitleCondensed());
                    toastText.setBackgroundResource(R.color.color_black);
                    toastText.setTextColor(getResources().getColor(R.color.color_common_white));
                    int[] toastXY = new int[2];
                    // Window coordinates put the toast at the view's left edge, just below it.
                    // Example: a view at (600, 40) that is 48 tall places the toast at (600, 88).
                    v.getLocationInWindow(toastXY);
                    toast.setView(toastText);
                    toast.setGravity(Gravity.TOP | Gravity.LEFT,
                            toastXY[0], toastXY[1] + v.getHeight());
                    toast.show();
                    // Returning true consumes the long press, so no click fires when the finger
                    // lifts.
                    return true;
                }
            });
        }
    }

    public void setMenuItemChecked(int menuId, boolean selected) {
        // menuId must name an item in the current menu that has an action view. Collect views get
        // setCheck, and every other view gets its plain selected state.
        MenuItem menuItem = getMenu().findItem(menuId);
        View itemView = menuItem.getActionView();
        if (itemView instanceof MenuGameDetailCollectView) {
            ((MenuGameDetailCollectView) itemView).setCheck(selected);
        } else {
            itemView.setSelected(selected);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the bar is INVISIBLE or GONE it returns false without dispatching, so neither it
        // nor its children handle the touch.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * No-op here. ActionBarSearchLayout overrides it to set the input's focusability.
     */
    public void setInputFocusable(boolean b) {

    }

    /**
     * No-op here. TitleBarLayout overrides it with the left view's selected state.
     */
    public void setLeftSelected(boolean isSelected) {

    }

    public void setOnInputClickListener(OnClickListener clickListener) {

    }

    public void setTitleSelected(boolean isSelected) {

    }

    public void setHotKeywords(List<GameSearchHotKeywordBean> list) {

    }

    public void setSearchCallback(RefreshView listener) {

    }

    public void setTitleClickListener(OnClickListener clickable) {

    }

    public void setMenuClickable(boolean isClickable) {
        // ActionBarSearchLayout overrides this without calling super, so this field stays
        // unchanged on that bar.
        this.clickable = isClickable;
    }

    public void setMenuTextColor(ColorStateList menuTextColor) {
        this.menuTextColor = menuTextColor;
        // Updates text action views that already exist. The stored color covers views made by
        // later inflateMenu calls.
        if (getMenu() != null && getMenu().size() > 0) {
            for (int i = 0; i < getMenu().size(); i++) {
                MenuItem menuItem = getMenu().getItem(i);
                if (menuItem.getActionView() instanceof TextView) {
                    ((TextView) menuItem.getActionView()).setTextColor(menuTextColor);
                }
            }
        }
    }

    public void applyActiveStyle() {
        // The title and left hooks do something only in subclasses that override them. The bar
        // itself is also marked selected, and the menu text switches to
        // color_selector_white_2_blue.
        setTitleSelected(true);
        setSelected(true);
        setLeftSelected(true);
        setMenuTextColor(getResources().getColorStateList(R.color.color_selector_white_2_blue));
    }

    public void setShown(boolean isShown) {
        if (isShown) {
            setVisibility(VISIBLE);
        } else {
            // Hiding uses INVISIBLE, so the bar keeps its space in the layout and
            // dispatchTouchEvent then refuses touches.
            setVisibility(INVISIBLE);
        }
    }

    public String getSearchKeyword() {
        // The base bar has no input, so both text getters return an empty string unless a subclass
        // overrides them.
        return "";
    }

    public String getInputText() {
        return "";
    }

    public void setTitleSize(float textSize) {

    }

    public void setKeyword(String keywords) {

    }

    @Override
    public int getCurrentContentInsetLeft() {
        // All four inset getters return zero, which overrides the base Toolbar's inset values
        // wherever Toolbar reads them through these methods.
        return 0;
    }

    @Override
    public int getCurrentContentInsetRight() {
        return 0;
    }

    @Override
    public int getCurrentContentInsetStart() {
        return 0;

    }

    @Override
    public int getCurrentContentInsetEnd() {
        return 0;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void setTitleColor(int colorRes) {

    }

    public void setLeftText(CharSequence sequences) {

    }

    public void setLeftTextRes(@StringRes int resId) {

    }
}
