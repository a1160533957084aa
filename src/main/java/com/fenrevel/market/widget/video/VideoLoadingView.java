/*
 * Spinning loading image that also takes touches while it is shown. Each draw rotates the canvas
 * about the center by the current angle. If the view is visible, it then schedules one step 40 ms
 * later that adds 40 degrees and invalidates. That leads to the next draw and the next step.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenrevel.market.util.HandlerUtils;

public class VideoLoadingView extends AppCompatImageView {

    private float rotationAngle = 0;
    private Handler mHandler = new Handler();

    public VideoLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);

        super.onDraw(canvas);

        if (getVisibility() == View.VISIBLE) {
            // Cancelling first keeps at most one step pending, even when the view is redrawn for
            // other reasons.
            HandlerUtils.cancelAll(mHandler);
            postRotation();
        } else {
            HandlerUtils.cancelAll(mHandler);
        }
    }

    private void postRotation() {
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                rotationAngle += 40;
                // The angle wraps into 0–359: 320 + 40 becomes 0. Nine steps make a full turn,
                // about 360 ms per revolution.
                rotationAngle = rotationAngle % 360;
                invalidate();
            }
        }, 40);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Together with setClickable, this consumes every touch while the view is visible, so taps
        // do not reach the views beneath it.
        return getVisibility() == VISIBLE;
    }
}
