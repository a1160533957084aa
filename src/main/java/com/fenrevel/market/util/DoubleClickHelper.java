/*
 * Turns touches on a view into either a delayed single click or a refresh callback on a double
 * tap. All state lives in static fields, so every view wired through here shares one tap count,
 * press time and pending click. A first release posts a runnable that clicks the view after the
 * interval. A second release within the interval of the first press cancels that runnable and
 * calls the listener instead.
 */
package com.fenrevel.market.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ss.android.LogUtil;
import com.fenrevel.market.callback.RefreshListener;

public class DoubleClickHelper {

    /**
     * Milliseconds from the first press to the second release, and also the delay before a lone
     * tap becomes a click.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 300;
    private static long lastTapTime;
    private static long tapCount;
    private static float mTouchX, mTouchY;
    private static DoubleClickRunnable pendingClickRunnable;

    public static void setDoubleClickListener(View targetView, RefreshListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(targetView.getContext());
        int mTouchSlop = configuration.getScaledTouchSlop();
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchX = x;
                        mTouchY = y;
                        // A press that follows one pending tap keeps the first press time, so the
                        // check below measures from the first press.
                        if (tapCount != 1) {
                            tapCount = 0;
                            lastTapTime = System.currentTimeMillis();
                        }
                        LogUtil.infoParts("ACTION_DOWN", "mTouchX", mTouchX, "mTouchY", mTouchY, tapCount);
                        break;
                    case MotionEvent.ACTION_UP:
                        tapCount++;
                        LogUtil.infoParts("mTimes", tapCount, lastTapTime, pendingClickRunnable , (System.currentTimeMillis() - lastTapTime));
                        // Example: press at 0 ms, release 80, press 150, release 220: 220 - 0 =
                        // 220 ≤ 300, so the pending click is removed and onRefresh runs. A later
                        // second release only resets the count.
                        if (tapCount > 1) {
                            tapCount = 0;
                            if (System.currentTimeMillis() - lastTapTime <= DOUBLE_CLICK_INTERVAL) {
                                resetDoubleClick(view);
                                listener.onRefresh();
                            }
                        } else {
                            pendingClickRunnable = new DoubleClickRunnable();
                            pendingClickRunnable.mView = view;
                            HandlerUtils.postDelayed(view.getHandler(), pendingClickRunnable, DOUBLE_CLICK_INTERVAL);
                        }
                        // Consuming the release keeps the view's own touch handling from clicking;
                        // clicks come only from the posted runnable.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.infoParts("ACTION_MOVE", "x - mTouchX", x - mTouchX, "y - mTouchY", y - mTouchY, mTouchSlop);
                        // Moves inside the slop on both axes are consumed; a larger move falls
                        // through to false and is left to the view.
                        if (!(Math.abs(x - mTouchX) > mTouchSlop) && !(Math.abs(y - mTouchY) > mTouchSlop)) { // 未超出滑动阈值
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        resetDoubleClick(view);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Removes and detaches the pending click so it does not fire later or keep the view
     * referenced; tapCount is left as it is.
     */
    private static void resetDoubleClick(View view){
        lastTapTime = 0;
        if (pendingClickRunnable != null) {
            HandlerUtils.removeCallback(view.getHandler(), pendingClickRunnable);
            pendingClickRunnable.mView = null;
            pendingClickRunnable = null;
        }
    }

    private static class DoubleClickRunnable implements Runnable {

        public View mView;

        @Override
        public void run() {
            // Runs when no second release came in time; zeroing tapCount lets the next press start
            // a fresh sequence.
            mView.performClick();
            tapCount = 0;
            mView = null;
        }

    }
}
