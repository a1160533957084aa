/*
 * Stacks its children vertically at full width and leaves a gap of mDividerHeight between
 * neighbours. It paints the divider drawable into each gap, inset by its own left and right
 * padding. onMeasure adds the gaps to the height LinearLayout measured, onLayout positions the
 * children, and onDraw fills the gaps. The attributes are read from the styleable by index.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

public class GameHomeItemLayout extends LinearLayout {
    protected Drawable mDivider = null;
    protected int mDividerHeight = 0;
    protected int mPaddingLeft = 0;
    protected int mPaddingRight = 0;

    public GameHomeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GameHomeItemLayout);
        // The height defaults to 1 px and is used for the gaps even when no drawable is set.
        mDividerHeight = ta.getDimensionPixelOffset(5, 1);
        mDivider = ta.getDrawable(0);
        mPaddingLeft = ta.getDimensionPixelOffset(3, 0);
        mPaddingRight = ta.getDimensionPixelOffset(4, 0);
        ta.recycle();
        // A LinearLayout skips onDraw by default, so this is needed for the dividers to appear.
        this.setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mDivider != null) {
            // Stopping before the last child draws n - 1 dividers, one under each child but the
            // last.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View view = getChildAt(i);

                // The divider is inset by the view padding plus the extra left and right insets,
                // but the children themselves are laid out edge to edge.
                int left = getPaddingLeft() + mPaddingLeft;
                int top = view.getBottom();
                int right = getWidth() - getPaddingRight() - mPaddingRight;
                int bottom = top + mDividerHeight;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int width = getWidth();
        // Each child starts one divider height below the previous child's bottom. For example,
        // heights 40 and 60 with a 2 px divider give tops 0 and 42.
        for (int i = 0; i < getChildCount(); i++) {
            View axtView = getChildAt(i);
            int height = axtView.getMeasuredHeight();
            // Padding, gravity and layout params are not applied here, and every child gets the
            // full view width.
            axtView.layout(0, top, width, top + height);
            top += height;
            top += mDividerHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This reserves n - 1 gaps, e.g. 3 children with a 2 px divider add 4 px. With no children
        // no gap is added.
        int dividerHeight = Math.max(0, getChildCount() - 1) * mDividerHeight;
        int itemWidth = getMeasuredWidth();
        int itemHeight = getMeasuredHeight();
        itemHeight += dividerHeight;
        setMeasuredDimension(itemWidth, itemHeight);
    }
}
