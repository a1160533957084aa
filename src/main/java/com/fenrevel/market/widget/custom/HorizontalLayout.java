/*
 * Places the visible children side by side from the left edge, each spanning the layout's full
 * height. Measurement walks the children from last to first and subtracts each width from what
 * remains, so later children are sized first and earlier ones shrink when space runs out. The
 * width is always the parent's spec size, and the height is the larger of the vertical padding and
 * the tallest visible child.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalLayout extends ViewGroup {

    public HorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom();

        int width = widthSize - getPaddingRight();

        width -= getPaddingLeft();
        for (int index = getChildCount() - 1; index > -1; index--) {
            View view = getChildAt(index);
            if (View.GONE != view.getVisibility()) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                // A child wider than the remaining space is remeasured to exactly that space. With
                // 300 px available and a last child of 200, a middle child wanting 150 gets 100.
                if (view.getMeasuredWidth() > width) {
                    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                }

                width -= view.getMeasuredWidth();

                if (height <= view.getMeasuredHeight()) {
                    height = view.getMeasuredHeight();
                }

            }
        }
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int left = getPaddingLeft();
        int right = left;
        int height = getHeight();

        for (int index = 0; index < getChildCount(); index += 1) {
            View view = getChildAt(index);
            if (View.GONE == view.getVisibility()) continue;
            left = right;
            right = left + view.getMeasuredWidth();
            // Children sit from y = 0 to the full height, ignoring vertical padding; gone children
            // are skipped and take no width.
            view.layout(left, 0, right, height);
        }
    }
}
