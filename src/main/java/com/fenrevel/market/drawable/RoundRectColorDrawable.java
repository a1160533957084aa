/*
 * Fills its bounds with a rounded rectangle in a fixed color with an 8dp corner radius. The color
 * goes into mPaint once in the constructor, and draw uses only mPaint and the rectangle stored by
 * onBoundsChange.
 */
package com.fenrevel.market.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

import com.fenrevel.market.util.DensityHelper;

public class RoundRectColorDrawable extends ColorDrawable {
    private RectF mBounds = new RectF();
    private float mRadius = 0;
    private Paint mPaint = new Paint();

    public RoundRectColorDrawable(int color) {
        super(color);
        mRadius = DensityHelper.getInstance().dpToPx(8);
        mPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mBounds,mRadius,mRadius,mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mBounds.set(bounds);
    }
}
