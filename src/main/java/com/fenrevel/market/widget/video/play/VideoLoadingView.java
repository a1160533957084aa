/*
 * Loading spinner that turns its image 40 degrees every 40 ms. Each onDraw rotates the canvas
 * about the view's centre. If the view is visible, onDraw clears the handler and posts one step,
 * and that step advances the angle and invalidates, which leads to the next draw. A draw while the
 * view is not visible clears the handler and ends the loop. The view is clickable and consumes
 * touches while visible, blocking views beneath it.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import common.HandlerUtil;

/**
 * 功能：视频加载旋转图片
 */
public class VideoLoadingView extends AppCompatImageView {

    private float rotationAngle = 0;

    private Handler mHandler = new Handler();

    public VideoLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 拦截点击事件
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);

        super.onDraw(canvas);

        if (getVisibility() == View.VISIBLE) {
            // Clears the handler before posting, so a draw started from elsewhere does not add a
            // second step on top of one already pending.
            HandlerUtil.removeAllCallbacks(mHandler);
            scheduleRotation();
        } else {
            HandlerUtil.removeAllCallbacks(mHandler);
        }
    }

    private void scheduleRotation() {
        HandlerUtil.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                // The angle wraps at 360: 320 + 40 gives 0.
                rotationAngle = (rotationAngle + 40) % 360;

                invalidate();
            }
        }, 40);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the touch only while visible; otherwise it returns false and lets the touch
        // through.
        return getVisibility() == View.VISIBLE;
    }

}
