/*
 * Wraps a LinearLayout in a card drawable that it paints itself. Construction chooses the drawable
 * and raises each padding side to at least the drawable's inset, so children stay inside the
 * visible card. onDraw then places the drawable from the padded edges outward by those insets.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

public class CustomCardLinearLayout extends LinearLayout {
    private Drawable mDrawable;
    private Rect paddingRect;

    public CustomCardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A drawable handed to setBackground during superclass construction survives, because the
        // field has no initializer; otherwise the card resource is used.
        if (mDrawable == null)
            mDrawable = getResources().getDrawable(R.drawable.icon_shape_card_bg);
        applyBackgroundPadding();
        setWillNotDraw(false);
    }

    @Override
    public void setBackground(Drawable background) {
        mDrawable = background;
    }

    public void applyBackgroundPadding() {
        if (paddingRect == null) paddingRect = new Rect();
        // applyBackgroundPadding needs mDrawable to be set, and reuses the one Rect across calls.
        mDrawable.getPadding(paddingRect);
        setPadding(
                getPaddingLeft() > paddingRect.left ? getPaddingLeft() : paddingRect.left,
                getPaddingTop() > paddingRect.top ? getPaddingTop() : paddingRect.top,
                getPaddingRight() > paddingRect.right ? getPaddingRight() : paddingRect.right,
                getPaddingBottom() > paddingRect.bottom ? getPaddingBottom() : paddingRect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable != null) {
            canvas.save();
            int left = getPaddingLeft() - paddingRect.left;
            int top = getPaddingTop() - paddingRect.top;
            // The right edge is the width minus any padding beyond the inset: width 300, right
            // padding 20 and inset 10 give 290.
            int right = getWidth() - (getPaddingRight() - paddingRect.right);
            int bottom = getHeight() - (getPaddingBottom() - paddingRect.bottom);
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
