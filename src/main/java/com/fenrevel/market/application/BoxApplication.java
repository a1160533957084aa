package com.fenrevel.market.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenrevel.market.ad.AdApplication;
import com.fenrevel.market.app.MainActivity;
import com.fenrevel.market.archive.DownloadManager;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.helper2.DisplayEventNotifier;
import com.fenrevel.market.helper2.GameUpdateManager;
import com.fenrevel.market.helper2.ReportManager;
import com.fenrevel.market.n.c.archive.CommentLikeNotifier;
import com.fenrevel.market.n.c.comment.CommentVoteNotifier;
import com.fenrevel.market.n.c.praise.ArchivePraiseHelper;
import com.fenrevel.market.n.c.praise.GameCommentPraiseHelper;
import com.fenrevel.market.n.c.praise.GamePraiseHelper;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.nav.AppManagerNavigator;
import com.fenrevel.market.notify.download.DownloadNotificationHelper;
import com.fenrevel.market.providers.DBProvider;
import com.fenrevel.market.receiver.ArchiveReceiver;
import com.fenrevel.market.receiver.MinuteTimeTickReceiver;
import com.fenrevel.market.receiver.PackageInstalledReceiver;
import com.fenrevel.market.receiver.VpnReceiver;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.CrashHandler;
import com.fenrevel.market.util.DeviceInfo;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.SignatureHasher;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.util.prefs.OrderManager;
import com.ss.android.LogUtil;
import com.ss.android.ui.VPNActivity;
import com.ss.android.vpn2.VpnBroadcasts;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 游戏盒子 Application
 * The same object is reachable as instance, sInstance and sApplication; all three are set in the
 * constructor, before any singleton reads them.
 */
public class BoxApplication extends NetApplication {

    public static BoxApplication instance;
    public static BoxApplication sInstance;
    public static BoxApplication sApplication;

    public static DisplayMetrics displayMetrics;

    /**
     * Pressed-state tint colour (half-transparent black), used with SRC_ATOP and DST_IN filters.
     */
    public static int launchFlags = 0x80000000;

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static Executor sExecutor = Executors.newCachedThreadPool();

    private static final String PREF_NAME = "box_application";
    private static final String KEY_VERSION_GUIDE = "version_guide";
    private static final String KEY_GUIDE_SHOWN = "speed_guide_shown";
    private static final String KEY_DEBUG_MODE = "debug_mode";

    private static String versionName = "";
    private static int versionCode = 0;

    public int widthPixels;
    public int heightPixels;

    private SharedPreferences boxPreferences;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public BoxApplication() {
        super();
        instance = this;
        sInstance = this;
        sApplication = this;
    }

    @Override
    public void onCreate() {
        displayMetrics = getResources().getDisplayMetrics();
        widthPixels = displayMetrics.widthPixels;
        heightPixels = displayMetrics.heightPixels;
        boxPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The table URIs are needed by the DAOs of every process.
        DBProvider.setContext(this);
        super.onCreate();
        if (isMainProcess()) {
            initMainProcessWork();
        }
    }

    /**
     * Start-up work of the main process, after the init hooks of the chain have run.
     */
    private void initMainProcessWork() {
        LogUtil.enabled = boxPreferences.getBoolean(KEY_DEBUG_MODE, LogUtil.enabled);
        CrashHandler.getInstance().init(this);
        CrashHandler.getInstance().reportCrashes();
        AmApplication.init(this);
        // The ad host is one shared instance: it takes the first application of the process.
        if (AdApplication.instance.getBaseContext() == null) {
            AdApplication.init(this);
        }
        DownloadNotificationHelper.getInstance().init(this);
        ConfigManager.getInstance();
        // Cancels the orders a previous run left unpaid (OrderManager keeps their ids).
        OrderManager.getInstance();
        GameSpeedHelper.getInstance().init(this);
        GameUpdateManager.getInstance().checkUpdate(this);
        registerReceivers();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    private void registerReceivers() {
        IntentFilter packageFilter = new IntentFilter();
        for (String action : PackageInstalledReceiver.PACKAGE_ACTIONS) {
            packageFilter.addAction(action);
        }
        packageFilter.addDataScheme("package");
        ContextCompat.registerReceiver(this, new PackageInstalledReceiver(), packageFilter, ContextCompat.RECEIVER_EXPORTED);

        IntentFilter archiveFilter = new IntentFilter();
        for (String action : ArchiveReceiver.ARCHIVE_ACTIONS) {
            archiveFilter.addAction(action);
        }
        ContextCompat.registerReceiver(this, new ArchiveReceiver(), archiveFilter, ContextCompat.RECEIVER_EXPORTED);

        ContextCompat.registerReceiver(this, new MinuteTimeTickReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK), ContextCompat.RECEIVER_EXPORTED);

        IntentFilter vpnFilter = new IntentFilter();
        for (String action : VpnBroadcasts.ALL_ACTIONS) {
            vpnFilter.addAction(action);
        }
        ContextCompat.registerReceiver(this, new VpnReceiver(), vpnFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The booster's activity that the VPN core opens to configure the tunnel.
     */
    @Override
    protected Class getVpnServiceClass() {
        return VPNActivity.class;
    }

    /**
     * Common HTTP headers added to every request: the login token (only when logged in), the app
     * version and the device facts.
     */
    public static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("version", TextUtils.isEmpty(versionName) ? "" : versionName);
        params.put("versionCode", String.valueOf(versionCode));
        params.put("platform", "android");
        params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        params.put("imei", deviceInfo.getImei());
        params.put("imsi", deviceInfo.getImsi());
        params.put("mac", deviceInfo.getMacAddress());
        params.put("deviceName", DeviceInfo.encodeUrl(deviceInfo.getDeviceName()));
        return params;
    }

    public void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * True when the context (or the activity it wraps) is the activity last resumed.
     */
    public boolean isCurrentActivity(Context context) {
        Activity activity = currentActivity.get();
        return activity != null && activity == ViewUtils.unwrapActivity(context);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Starts the launcher activity in a fresh task, closing every screen of the old one.
     */
    public void restartApplication() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Installs the apk when the version names no signature, or when the apk's signature hash equals
     * the one it names; otherwise the signature notice for the package is opened.
     */
    public void openAppVerified(String packageName, String apkPath, String signature) {
        String apkSignature = AppListManager.getInstance().getArchiveSignature(apkPath);
        String apkHash = TextUtils.isEmpty(apkSignature) ? "" : SignatureHasher.hashString(apkSignature);
        if (TextUtils.isEmpty(signature) || signature.equalsIgnoreCase(apkHash)) {
            PackageHelper.getInstance().put(packageName, apkPath);
            installApk(apkPath);
        } else {
            AppManagerNavigator.openAppDetail(this, packageName);
        }
    }

    private void installApk(String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The onboarding guide is shown once per app version.
     */
    public boolean isVersionGuideShown() {
        return boxPreferences.getInt(KEY_VERSION_GUIDE, -1) == versionCode;
    }

    public void toggleVersionGuide() {
        boxPreferences.edit().putInt(KEY_VERSION_GUIDE, versionCode).apply();
    }

    public boolean isGuideShown() {
        return boxPreferences.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public void setGuideShown(boolean shown) {
        boxPreferences.edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    /**
     * Flips the logging switch; it takes effect at the next start.
     */
    public void toggleDebugMode() {
        boolean debugMode = boxPreferences.getBoolean(KEY_DEBUG_MODE, LogUtil.enabled);
        boxPreferences.edit().putBoolean(KEY_DEBUG_MODE, !debugMode).commit();
    }

    /**
     * Wipes the app's data (preferences, databases, files); the system then ends the process.
     */
    public void clearAll() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            manager.clearApplicationUserData();
        }
    }

    /**
     * Tracks the resumed activity and, when an activity ends, drops the listeners and dialogs
     * bound to it.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity.clear();
            }
            DownloadStatusNotifier.getInstance().unregisterActivity(activity);
            DownloadManager.getInstance().unregisterActivity(activity);
            GameSpeedHelper.getInstance().unregisterActivity(activity);
            ReportManager.getInstance().unregisterActivity(activity);
            DisplayEventNotifier.getInstance().unregisterActivity(activity);
            CommentVoteNotifier.getInstance().unregisterActivity(activity);
            CommentLikeNotifier.getInstance().unregisterActivity(activity);
            GamePraiseHelper.getInstance().unregisterActivity(activity);
            GameCommentPraiseHelper.getInstance().unregisterActivity(activity);
            ArchivePraiseHelper.getInstance().unregisterActivity(activity);
            DialogManager.getInstance().dismissAll(activity);
        }
    }
}
