/*
 * Toolbar variant whose height is always its suggested minimum height plus top padding, whatever
 * the parent asks. Its navigation icon setter does nothing.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;



public class PagerBarLayout extends CustomToolbar {

    public PagerBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void setNavigationIcon(int resId) {

    }
}
