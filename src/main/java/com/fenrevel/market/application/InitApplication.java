package com.fenrevel.market.application;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.ss.android.ui.VPNApplication;

import java.util.List;

/**
 * Base of the application chain. The booster's VPN core is set up in every process (VPNApplication);
 * onCreate runs the three hooks only in the main process, so the other processes (VPN, download
 * work) start without the app's singletons.
 */
public class InitApplication extends VPNApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        if (isMainProcess()) {
            initMainProcess();
            initThirdPartySdks();
            initPreferences();
        }
    }

    /**
     * The main process carries the package name as its process name.
     */
    protected boolean isMainProcess() {
        String processName = getCurrentProcessName();
        return TextUtils.isEmpty(processName) || getPackageName().equals(processName);
    }

    protected String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    protected void initMainProcess() {
    }

    protected void initThirdPartySdks() {
    }

    protected void initPreferences() {
    }
}
