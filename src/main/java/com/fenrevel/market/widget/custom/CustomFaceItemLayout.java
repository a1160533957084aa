/*
 * Lays children out as a grid of squares, seven columns wide, whose side is one seventh of the
 * width. Row gaps are sized so that three rows share the height evenly.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class CustomFaceItemLayout extends FrameLayout {
    public CustomFaceItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each child is forced square; a width of 700 makes every child 100 by 100.
        int width = getMeasuredWidth() / 7;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int w_, int h_) {
        int width = getWidth() / 7;
        int num = 7;
        int row = 3;
        // The gap between and around three rows: height 400 with side 100 gives (400 - 300) / 4 =
        // 25, so the rows start at 25, 150 and 275.
        int h = (getHeight() - width * row) / (row + 1);
        int l_, u_, r_, b_;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            l_ = (i % num) * width;
            // Children past the 21st continue in further rows below the third at the same spacing.
            u_ = (i / num) * (h + width) + h;
            r_ = l_ + width;
            b_ = u_ + width;
            view.layout(l_, u_, r_, b_);
        }
    }
}
