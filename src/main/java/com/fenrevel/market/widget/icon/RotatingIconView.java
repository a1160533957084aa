/*
 * Spins its drawable in 30-degree steps, drawing it at intrinsic size in the view's center and
 * scheduling the next frame 40 ms after each draw while attached. Attaching starts the loop and
 * detaching ends it. Twelve frames make one full turn, about half a second.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图标每帧旋转
 */
public class RotatingIconView extends AppCompatImageView {
    private static final long FRAME_DELAY = 40;

    private int angle = 0;
    private boolean rotating = false;

    public RotatingIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Rotates about the view center so the centered drawable spins in place.
        canvas.rotate(angle, getWidth() / 2, getHeight() / 2);

        if (null != getDrawable()) {
            int left = (getWidth() - getDrawable().getIntrinsicWidth()) / 2;
            int top = (getHeight() - getDrawable().getIntrinsicHeight()) / 2;
            int right = left + getDrawable().getIntrinsicWidth();
            int bottom = top + getDrawable().getIntrinsicHeight();

            getDrawable().setBounds(left, top, right, bottom);
            getDrawable().draw(canvas);
        }

        canvas.restore();
        // The angle advances on every draw, so extra invalidations speed up the spin.
        angle = (angle + 30) % 360;

        // Each frame schedules the next, and once detached no further frame is posted.
        if (rotating) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        rotating = true;
        postInvalidateDelayed(FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        rotating = false;
    }
}
