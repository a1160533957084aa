/*
 * Toolbar with a title view and a left icon-or-text view, both found in onFinishInflate, that take
 * the place of Toolbar's own title and navigation. The title, navigation and left-text setters
 * write straight into those views, so they must run after inflation. onMeasure sizes the bar like
 * the other bars, then measures the title at the given width and the left view at its natural
 * width, both at minimum height. onLayout places both below the top padding, with the left view
 * over the title's left end.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gamebox.shiba.R;

public class TitleBarLayout extends CustomToolbar {

    protected TextView leftIconView = null, titleView = null;

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftIconView = (TextView) findViewById(R.id.actionbar_title_layout_left_icon);
        titleView = (TextView) findViewById(R.id.actionbar_title_layout_title);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        // This does not call super, so the base Toolbar's own title handling is bypassed. The same
        // holds for the other overrides here.
        titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setNavigationIcon(@DrawableRes int resId) {
        // Only the left drawable slot is set, and any top, right or bottom drawables are cleared.
        leftIconView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void setLeftSelected(boolean isSelected) {
        leftIconView.setSelected(isSelected);
    }

    @Override
    public void setTitleSelected(boolean isSelected) {
        titleView.setSelected(isSelected);
    }

    @Override
    public void setNavigationOnClickListener(@Nullable OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    @Override
    public void setLeftTextRes(@StringRes int resId) {
        leftIconView.setText(resId);
    }

    @Override
    public void setLeftText(CharSequence sequences) {
        leftIconView.setText(sequences);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar's height is its minimum height plus top padding, ignoring the parent's height
        // spec.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
        // Children get only the minimum height, filling the band under the top padding. Example:
        // minimum 144 px and padding 72 px give a 216 px bar with 144 px children laid out from 72
        // to 216.
        int height = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        titleView.measure(widthMeasureSpec, height);
        // An unspecified width lets the left view take its natural width, which onLayout then
        // uses.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftIconView.measure(widthMeasureSpec, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The layout calls after super set the final positions of the title and left views,
        // overriding whatever super.onLayout gave them.
        super.onLayout(changed, left, top, right, bottom);
        int offset = getPaddingTop();
        int width = getWidth();
        int height = getHeight();
        // The title spans the full width below the top padding. The left view is then laid over
        // its left end at its measured width.
        titleView.layout(0, offset, width, height);
        int measuredWidth = leftIconView.getMeasuredWidth();
        leftIconView.layout(0, offset, measuredWidth, height);
    }

    @Override
    public void setTitleClickListener(OnClickListener clickable) {
        // Does nothing if called before onFinishInflate has found the title view.
        if (titleView != null) {
            titleView.setOnClickListener(clickable);
        }
    }

    @Override
    public void setTitleColor(int colorRes) {
        // The argument goes straight to setTextColor, so it is treated as a color value.
        titleView.setTextColor(colorRes);
    }

    @Override
    public void setTitleSize(float textSize) {
        // TextView.setTextSize(float) reads the value in scaled pixels.
        titleView.setTextSize(textSize);
    }
}
