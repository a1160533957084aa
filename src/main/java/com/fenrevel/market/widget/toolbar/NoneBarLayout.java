/*
 * Empty view that only reserves space at the top of a screen. After inflation its top padding
 * grows by the helper's mActionBarHeight, and onMeasure fixes its height at minimum height plus
 * that top padding. For example, minimum height 0 and top padding 0 + 72 px give a view exactly 72
 * px tall, whatever the parent asks for.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenrevel.market.util.StatusBarHelper;

/**
 * 无actionBar
 *
 * 状态栏有一个高度
 */
public class NoneBarLayout extends View {

    public NoneBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setPadding(getPaddingLeft(), getPaddingTop() +
                        StatusBarHelper.getInstance().mActionBarHeight,
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
    }
}
