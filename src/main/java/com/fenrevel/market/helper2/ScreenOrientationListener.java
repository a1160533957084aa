/*
 * Turns raw device rotation angles into portrait, landscape or reverse-landscape ActivityInfo
 * constants and reports each change to an OrientationCallback on the main thread after a 100 ms
 * delay. onOrientationChanged drops readings that stay in the current bucket. postOrientation
 * records the new value and schedules this object as a Runnable, and run delivers whatever value
 * is current when it fires.
 */
package com.fenrevel.market.helper2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

import com.fenrevel.market.util.HandlerUtils;

public class ScreenOrientationListener extends OrientationEventListener implements Runnable {
    private Handler mHandler = null;
    /**
     * Starts at -1, which matches no constant, so the first valid reading always posts.
     */
    private int mOrientation = -1;
    public ScreenOrientationListener(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Skips OrientationEventListener.ORIENTATION_UNKNOWN (-1) and an exact 0; angles from 330
        // to 359 fall through every branch and leave the orientation unchanged. For example, 90
        // selects reverse landscape and 270 selects landscape.
        if (orientation > 0) {
            if (orientation < 60) {
                //当前设备为竖屏。
                if (!isOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    postOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (orientation < 150) {
                //当前设备为反向横屏。
                if (!isOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                    postOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            } else if (orientation < 240) {
                //当前设备为竖屏。
                if (!isOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    postOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (orientation < 330) {
                //当前设备为横屏。
                if (!isOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                    postOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    @Override
    public void disable() {
        super.disable();
        HandlerUtils.removeAllCallbacks(mHandler);
    }

    private void postOrientation(int orientation) {
        // The value is recorded right away, so further readings in the same bucket are filtered
        // even before the delayed report runs.
        mOrientation = orientation;
        HandlerUtils.postDelayed(mHandler, this, 100L);
    }

    /**
     * 判断当前是否已是该方向
     */
    private boolean isOrientation(int orientation) {
        return orientation == mOrientation;
    }

    @Override
    public void run() {
        // Reads mOrientation when it runs, so if the value changed during the delay, the newest
        // one is reported.
        System.out.println("ScreenOrientationEvent run: " + mOrientation);
        if (callback != null) {
            callback.onOrientation(mOrientation);
        }
    }

    private OrientationCallback callback;
    /**
     * Sets call back.
     *
     * @param callback the callback
     */
    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public interface OrientationCallback {
        void onOrientation(int orientation);
    }
}
