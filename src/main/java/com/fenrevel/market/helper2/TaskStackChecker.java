/*
 * Answers whether this app's task, or a given activity, is at the front, using ActivityManager
 * task lists. The singleton attaches BoxApplication.instance when it is first created, and init
 * and prepare do nothing. Both checks are static, look only at the first list entry, and return
 * false when the system returns no tasks.
 */
package com.fenrevel.market.helper2;

import android.app.ActivityManager;
import android.content.Context;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.util.BaseHelper;

import java.util.List;

public class TaskStackChecker extends BaseHelper {
    private static TaskStackChecker instance;

    public static TaskStackChecker getInstance() {
        synchronized (TaskStackChecker.class) {
            if (instance == null) {
                instance = new TaskStackChecker();
            }
        }
        return instance;
    }

    private TaskStackChecker() {
        attachApplication(BoxApplication.instance);
    }

    @Override
    public void init() {
    }

    public static void prepare(Context context) {
    }

    /**
     * 判断最近任务列表中的第一个任务是否属于本应用
     *
     * @param context
     * @return
     */
    public static boolean isAppTopTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String activityName = context.getPackageName();
        // The match is a substring test on the first recent task's base intent text, so any intent
        // whose text contains the package name passes.
        List<ActivityManager.RecentTaskInfo> appTask = activityManager.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_WITH_EXCLUDED);
        if (appTask == null || appTask.isEmpty()) {
            return false;
        }
        if (appTask.get(0).baseIntent.toString().contains(activityName)) {
            return true;
        }
        return false;
    }

    public static boolean isTopActivity(String cmdName, Context context) {
        String cmdNameTmp = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(Integer.MAX_VALUE);
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            cmdNameTmp = runningTaskInfo.get(0).topActivity.toString();
        }
        if (cmdNameTmp == null) {
            return false;
        }
        // An exact match against ComponentName.toString of the top activity, so cmdName must use
        // that same string form, such as ComponentInfo{package/class}.
        return cmdNameTmp.equals(cmdName);
    }

}
