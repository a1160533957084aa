/*
 * Gives a ConstraintLayout a card drawable that it paints itself in onDraw, in place of the view
 * background. Padding is widened once in the constructor to the drawable's insets, and each draw
 * sizes the drawable back out from the padded edges by those insets. The drawable therefore covers
 * the whole view only when the padding equals the insets.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;

public class CustomCardFrameLayout extends ConstraintLayout {
    private Drawable mDrawable;
    private Rect paddingRect;

    public CustomCardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set while the superclass constructor runs is kept; otherwise the card
        // drawable is used.
        if (mDrawable == null) {
            mDrawable = getResources().getDrawable(R.drawable.icon_shape_card_bg);
        }
        applyBackgroundPadding();
        // ViewGroups skip onDraw by default, so without this the card would never be painted.
        setWillNotDraw(false);
    }

    @Override
    public void setBackground(Drawable background) {
        // Only the drawable changes; paddingRect and the padding keep the earlier drawable's
        // insets until applyBackgroundPadding runs again.
        mDrawable = background;
    }

    public void applyBackgroundPadding() {
        if (paddingRect == null) paddingRect = new Rect();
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
            // With padding 16 and inset 10, the left bound is 6, so the drawable reaches past the
            // content by exactly its inset.
            int left = getPaddingLeft() - paddingRect.left;
            int top = getPaddingTop() - paddingRect.top;
            int right = getWidth() - (getPaddingRight() - paddingRect.right);
            int bottom = getHeight() - (getPaddingBottom() - paddingRect.bottom);
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
