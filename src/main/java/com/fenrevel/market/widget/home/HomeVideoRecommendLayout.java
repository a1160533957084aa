/*
 * Lays out children in a two-row grid with 8dp gaps. The first child fills the first row beside
 * the second, taking the width left after one tile and one gap; every later child is a one-third
 * tile. All children share one height, derived from the tile width at a 106:123 width-to-height
 * ratio. The measured height fits exactly two rows plus padding.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrevel.market.util.DensityHelper;

public class HomeVideoRecommendLayout extends FrameLayout {

    private int mPadding = DensityHelper.getInstance().dpToPx(8);

    public HomeVideoRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int realWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // Tile width is the content width less two gaps, divided by three. For example, content
        // 716 and gap 16 give (716 - 32) / 3 = 228. The height is then 228 * 123 / 106 = 264 with
        // integer division, and the wide child is 716 - 228 - 16 = 472.
        int leftWidth = (realWidth - 2 * mPadding) / 3;
        int leftHeight = leftWidth * 123 / 106;
        int rightWidth = realWidth - leftWidth - mPadding;

        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (index == 0) {
                childAt.measure(
                        MeasureSpec.makeMeasureSpec(rightWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(leftHeight, MeasureSpec.EXACTLY)
                );
            } else {
                childAt.measure(
                        MeasureSpec.makeMeasureSpec(leftWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(leftHeight, MeasureSpec.EXACTLY)
                );
            }
        }


        // The height ignores heightMeasureSpec and the child count: it is always two rows, one gap
        // and the vertical padding.
        setMeasuredDimension(widthSize, leftHeight * 2 + mPadding + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pL = getPaddingLeft();
        int pT = getPaddingTop();

        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);

            childAt.layout(
                    pL,
                    pT,
                    pL + childAt.getMeasuredWidth(),
                    pT + childAt.getMeasuredHeight()
            );
            // Children are placed left to right. After the second child, the cursor returns to the
            // left padding and moves down by one row plus a gap.
            pL = pL + childAt.getMeasuredWidth() + mPadding;
            if (index == 1) {
                pL = getPaddingLeft();
                pT = pT + childAt.getMeasuredHeight() + mPadding;
            }
        }
    }
}
