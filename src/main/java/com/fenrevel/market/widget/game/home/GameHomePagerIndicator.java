/*
 * Draws one rounded pill per page in a row, with the selected pill in its own colour and
 * optionally wider. Colours, sizes and gravity come from styled attributes read by index, each
 * defaulting to 0 except gravity. setCount and setCurrentIndex store their value and invalidate.
 * onDraw picks a starting x from the gravity and then walks right, pill by pill.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

public class GameHomePagerIndicator extends View {
    private int mUnselectedColor = 0;
    private int mSelectedColor = 0;
    private int mDividerWidth = 0;
    private int mDotWidth = 0;
    private int mSelectedWidth = 0;
    private int mGravity = Gravity.CENTER;

    private Paint mPaint;
    private RectF mRect;

    private int mSelectedIndex = 0;
    private int mCount = 0;

    public GameHomePagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.GameHomePagerIndicator);

        mUnselectedColor = ta.getColor(2, mUnselectedColor);
        mSelectedColor = ta.getColor(3, mSelectedColor);
        mDividerWidth = ta.getDimensionPixelOffset(0, mDividerWidth);
        mDotWidth = ta.getDimensionPixelOffset(5, mDotWidth);
        mSelectedWidth = ta.getDimensionPixelOffset(4, mSelectedWidth);
        mGravity = ta.getInt(1, mGravity);
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRect = new RectF();
    }

    public void setCurrentIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sx = 0;
        // Gravity.CENTER holds both centre bits, so plain center_horizontal fails here. It also
        // fails the right test, so sx stays 0 and the row starts at the left edge, ignoring
        // padding.
        if ((mGravity & Gravity.CENTER) == Gravity.CENTER
                && (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            if (mSelectedWidth == 0) {
                // The spacing math uses integer arithmetic. For example, width 101, no padding, 3
                // dots of 6 and gaps of 4 give a content width of 26, and 75 / 2 truncates to 37.
                sx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() -
                        (mCount - 1) * mDividerWidth - mCount * mDotWidth) / 2;
            } else {
                // When a selected width is set, one dot's width is replaced by it in the total.
                sx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() -
                        (mCount - 1) * mDividerWidth - (mCount - 1) * mDotWidth - mSelectedWidth) / 2;
            }
        } else if ((mGravity & Gravity.RIGHT) == Gravity.RIGHT) {
            if (mSelectedWidth == 0) {
                sx = getWidth() - getPaddingRight() - (mCount - 1) * mDividerWidth - mCount * mDotWidth;
            } else {
                sx = getWidth() - getPaddingRight() -
                        (mCount - 1) * mDividerWidth - (mCount - 1) * mDotWidth - mSelectedWidth;
            }
        }
        // With a count of 0 nothing is drawn.
        for (int i = 0; i < mCount; i++) {
            // The selected pill is widened only when mSelectedWidth is positive; otherwise every
            // pill uses mDotWidth.
            float ex = sx + ((mSelectedIndex == i) && (mSelectedWidth > 0) ? mSelectedWidth : mDotWidth);
            float h = getHeight();
            mRect.set(sx, 0, ex, h);
            // A radius of half the height gives fully rounded ends; the int division happens
            // before the float conversion.
            float x = getHeight() / 2;
            float y = getHeight() / 2;
            mPaint.setColor(mSelectedIndex == i ? mSelectedColor : mUnselectedColor);
            canvas.drawRoundRect(mRect, x, y, mPaint);
            sx = ex + mDividerWidth;
        }
    }
}
