/*
 * Lays out children as equal-width columns side by side across the whole width, each one
 * bottom-aligned at its own measured height. With no children the normal LinearLayout layout runs
 * instead.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MainTabLayout extends LinearLayout {
    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            int itemL = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                int itemT = getHeight() - childView.getMeasuredHeight();
                // Integer division drops the remainder. With a width of 1000 and 3 children, each
                // column is 333 px wide and 1 px at the right stays empty.
                int itemR = itemL + getWidth() / getChildCount();

                childView.layout(itemL, itemT, itemR, getHeight());
                itemL = itemR;
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
