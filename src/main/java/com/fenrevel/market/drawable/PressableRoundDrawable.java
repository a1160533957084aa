/*
 * Draws a pill-shaped rounded rectangle whose color fades while the pressed state is present.
 */
package com.fenrevel.market.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class PressableRoundDrawable extends ColorDrawable {
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF mBounds = new RectF();
    private int mColor;

    public PressableRoundDrawable(){
    }

    public PressableRoundDrawable(int color){
        super(color);
        mColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is half the height, so both ends are semicircles; a 40-pixel height gives
        // radius 20.
        canvas.drawRoundRect(mBounds, getBounds().height() / 2, getBounds().height() / 2, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mBounds.set(bounds);
    }

    @Override
    public boolean setState(@NonNull int[] stateSet) {

        // An empty state set restores the base color.
        if (stateSet.length == 0) {
            mPaint.setColor(mColor);
            return true;
        }

        boolean result = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_pressed) {
                result = true;
            }
        }

        if (result) {
            // The mask keeps the RGB bits and only bit 0x10 of alpha, so an opaque color is drawn
            // at alpha 0x10.
            mPaint.setColor(mColor & 0x10ffffff);
        } else {
            mPaint.setColor(mColor);
        }

        // Returns true on every call, whether or not the color changed.
        return true;
    }
}
