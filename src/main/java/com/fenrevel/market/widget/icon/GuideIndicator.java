/*
 * Draws a row of three page dots, centered between the paddings. The dot at the current index uses
 * the selected drawable and the others use the normal one. The index comes from a layout attribute
 * and later from setIndex, which redraws.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

public class GuideIndicator extends View {
    private Drawable normalDrawable = getResources().getDrawable(R.drawable.icon_guide_indicator);
    private Drawable selectedDrawable = getResources().getDrawable(R.drawable.icon_guide_indicator_pre);

    private int mIndex;
    private int mGravity;
    private int mDrawWidth;
    private int spacing;

    public GuideIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuideIndicator);
        // Styleable index 1 holds the starting index and index 0 the gravity.
        mIndex = ta.getInt(0x01, 0);
        mGravity = ta.getInt(0, 0);
        ta.recycle();

        mDrawWidth = getResources().getDimensionPixelOffset(R.dimen.common_margin_15);
        spacing = getResources().getDimensionPixelOffset(R.dimen.common_margin_5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int offsax = 0;
        // Left edge that centers three dots and two gaps, measured with the selected drawable's
        // intrinsic width; width 200, no padding, intrinsic 15 and spacing 5 give (200-45-10)/2 =
        // 72.
        int indentWidth = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - selectedDrawable.getIntrinsicWidth() * 3 - spacing * 2) / 2;
        // The count is fixed at three, so an index outside 0..2 leaves every dot unselected.
        for (int i = 0; i < 3; i++) {
            Drawable drawable = null;
            if (mIndex == i) {
                drawable = selectedDrawable;
            } else {
                drawable = normalDrawable;
            }

            // Each step moves by the fixed draw width plus spacing, so with width 15 and spacing 5
            // the dots land at indent, indent+20 and indent+40; each spans the full view height.
            offsax = (mDrawWidth + spacing) * i;
            drawable.setBounds(indentWidth + offsax, 0, indentWidth + offsax + mDrawWidth, getHeight());
            drawable.draw(canvas);
        }
    }

    public void setIndex(int index) {
        this.mIndex = index;
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
