/*
 * Draws a card drawable behind a BackgroundDrawLayout and pads the content so children sit inside
 * the drawable's insets. The constructor picks the drawable, widens the padding and enables
 * drawing. drawBackground then stretches the drawable back out by those same insets, and
 * getRealHeight adds the vertical padding to the height the superclass computes.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;

import common.BackgroundDrawLayout;

public class CustomCardConstraintLayout extends BackgroundDrawLayout {
    private Drawable mDrawable;
    private Rect paddingRect;

    public CustomCardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The field has no initializer, so a setBackground call made while the superclass
        // constructor runs is already stored here; the card drawable is loaded only when no such
        // call happened.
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
        mDrawable.getPadding(paddingRect);
        // Each side takes the larger of the current padding and the drawable's inset: padding 4
        // against inset 10 gives 10, while 16 against 10 keeps 16.
        setPadding(
                getPaddingLeft() > paddingRect.left ? getPaddingLeft() : paddingRect.left,
                getPaddingTop() > paddingRect.top ? getPaddingTop() : paddingRect.top,
                getPaddingRight() > paddingRect.right ? getPaddingRight() : paddingRect.right,
                getPaddingBottom() > paddingRect.bottom ? getPaddingBottom() : paddingRect.bottom);
    }

    @Override
    public int getRealHeight(int h) {
        // The height the superclass computes from h less the horizontal padding is returned with
        // the top and bottom padding added.
        int height = super.getRealHeight(h - getPaddingLeft() - getPaddingRight());
        return height + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void drawBackground(Canvas canvas) {
        canvas.save();
        int left = getPaddingLeft() - paddingRect.left;
        int top = getPaddingTop() - paddingRect.top;
        int right = getWidth() - (getPaddingRight() - paddingRect.right);
        int bottom = getHeight() - (getPaddingBottom() - paddingRect.bottom);
        mDrawable.setBounds(left, top, right, bottom);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
