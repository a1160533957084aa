/*
 * Paints a divider as three strips: mWhiteColor from the left edge to a left inset, mLineColor
 * between the insets, and mWhiteColor again from a right inset to the right edge. onBoundsChange
 * recomputes the strips and draw fills them. The insets and colors load when the object is
 * constructed, so BoxApplication.instance must already exist.
 */
package com.fenrevel.market.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;

/**
 * 自定义分割线
 */

public class DividerDrawable extends ColorDrawable {

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int left = BoxApplication.instance.getResources().getDimensionPixelOffset(R.dimen.common_tag_margin_left);
    int right = BoxApplication.instance.getResources().getDimensionPixelOffset(R.dimen.common_margin);

    RectF mLeftRect = new RectF();
    RectF mLineRect = new RectF();
    RectF mRightRect = new RectF();

    int mWhiteColor = BoxApplication.instance.getResources().getColor(R.color.color_common_white);
    int mLineColor = BoxApplication.instance.getResources().getColor(R.color.color_line);

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        mPaint.setColor(mWhiteColor);
        canvas.drawRect(mLeftRect, mPaint);
        canvas.drawRect(mRightRect, mPaint);
        mPaint.setColor(mLineColor);
        canvas.drawRect(mLineRect, mPaint);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mLeftRect.set(bounds);
        // The split points use the fixed insets and bounds.width(), so they match the bounds when
        // bounds.left is 0. For bounds (0, 0, 1080, 2) with insets 48 and 32, the strips are 0–48,
        // 48–1048 and 1048–1080.
        mLeftRect.right = left;

        mLineRect.set(bounds);
        mLineRect.left = left;
        mLineRect.right = bounds.width() - right;

        mRightRect.set(bounds);
        mRightRect.left = mLineRect.right;
    }
}
