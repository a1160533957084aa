/*
 * Tracks one ActivityHolder and the task id of its activity, so a caller can bring that task
 * forward instead of launching again. setActivityHolder records both, clearActivityHolder drops
 * the holder, and runOrBringToFront either moves the recorded task to the front or runs the launch
 * callback.
 */
package com.fenrevel.market.application;

import android.app.ActivityManager;
import android.app.Application;

import common.ActivityHolder;

/**
 *
 * 全局 Application
 *
 */

public class AmApplication extends Application {

    private static final String TAG = "AmApplication";
    private ActivityManager activityManager;

    public static AmApplication instance;
    private ActivityHolder activityHolder;
    private int taskId;

    public AmApplication() {
        super();
        // Each construction, including the one in init, replaces the static instance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
    }

    public static void init(Application application) {
        AmApplication instance = new AmApplication();
        instance.attachBaseContext(application);
        instance.onCreate();
    }

    public void setActivityHolder(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
        this.taskId = activityHolder.getActivity().getTaskId();
    }

    public void clearActivityHolder(ActivityHolder activityHolder) {
        // Clearing only when it is the same holder stops an older holder from wiping out a newer
        // one.
        if (activityHolder.equals(this.activityHolder)) {
            this.activityHolder = null;
        }
    }

    public void runOrBringToFront(Class clz, Runnable onLaunch) {

        if (activityHolder != null && activityHolder.getClass().equals(clz)) {
            activityManager.moveTaskToFront(taskId, 0);
        } else {
            onLaunch.run();
        }
    }
}
