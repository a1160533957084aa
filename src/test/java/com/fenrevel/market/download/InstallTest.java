package com.fenrevel.market.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.fragment.AutoInstallNoticeFragment;
import com.fenrevel.market.fragment.GameAppUpdateFragment;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.helper2.GameUpdateManager;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.notify.download.NotificationIntents;
import com.fenrevel.market.util.AppListManager;
import com.gamebox.shiba.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** What the device's installer and package manager report back: installs, removals and updates. */
public class InstallTest extends AppTest {

    /** The system installs a package and tells the app, as ACTION_PACKAGE_ADDED does. */
    static PackageInfo install(String pkg, int versionCode, String label) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionCode = versionCode;
        pi.versionName = versionCode + ".0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        File source = new File(BoxApplication.instance.getFilesDir(), pkg + ".apk");
        Files.write(source.toPath(), ("installed " + pkg).getBytes());
        pi.applicationInfo.sourceDir = source.getPath();
        shadowOf(BoxApplication.instance.getPackageManager()).installPackage(pi);
        BoxApplication.instance.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
        return pi;
    }

    @Test
    public void downloadedUnsignedGameOpensInstallerAndAddedPackageDeletesItsApk() throws Exception {
        String pkg = "com.fenrevel.demo.catmatch";
        String url = server.baseUrl() + "download/apk/601";
        new DownloadTest().device();
        DownloadTest.detail("6", 601).findViewById(R.id.fragment_game_detail_down_btn).performClick();

        // the served apk carries no signature and the version names none: the system installer opens
        await(() -> DownloadTest.stored(url).status == 128 && shadowOf(BoxApplication.instance).peekNextStartedActivity() != null);
        Intent installer = shadowOf(BoxApplication.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(DownloadTest.stored(url).filePath);
        assertTrue(apk.exists());

        // "delete the APK after install" is on by default
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.versionCode = 40;
        shadowOf(BoxApplication.instance.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        install(pkg, 40, "喵喵消消乐");

        await(() -> !apk.exists());
        assertTrue(AppListManager.getInstance().containsPackage(pkg));
        BoxApplication.instance.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppListManager.getInstance().containsPackage(pkg));
    }

    @Test
    public void updateNotificationListsNewerVersionsAndOpensUpdateList() throws Exception {
        install("com.fenrevel.demo.starsea", 10, "星海远征");
        install("com.fenrevel.demo.pixelfarm", 5, "像素农场");
        install("com.fenrevel.demo.speedrush", 29, "极速狂飙");
        NotificationManager nm = (NotificationManager) BoxApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        GameUpdateManager.getInstance().checkUpdate(BoxApplication.instance);

        await(() -> shadowOf(nm).getNotification(2) != null);
        Notification notice = shadowOf(nm).getNotification(2);
        assertTrue(visibleTexts(notice.contentView.apply(BoxApplication.instance, null)).contains("2款游戏可以更新"));
        notice.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        BaseActivity updates = startNext();
        assertTrue(updates.getFragment() instanceof GameAppUpdateFragment);
        await(() -> visibleTexts(updates.getWindow().getDecorView()).containsAll(List.of("星海远征", "极速狂飙")));
        assertFalse(visibleTexts(updates.getWindow().getDecorView()).contains("像素农场"));
    }

    @Test
    public void updateAllWaitsForWifiOnMeteredNetwork() throws Exception {
        new DownloadTest().device();
        install("com.fenrevel.demo.starsea", 10, "星海远征");
        GameUpdateManager.getInstance().checkUpdate(BoxApplication.instance);
        await(() -> AppListManager.getInstance().getApkInfo("com.fenrevel.demo.starsea").mTagBean != null);
        ArrayList<ApkInfoBean> updates = new ArrayList<>(List.of(AppListManager.getInstance().getApkInfo("com.fenrevel.demo.starsea")));
        String url = server.baseUrl() + "download/apk/102";

        DownloadTest.network(ConnectivityManager.TYPE_MOBILE);
        NotificationIntents.appUpdatePendingIntent(updates).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, DownloadTest.stored(url).status);
        assertFalse(new File(DownloadTest.stored(url).filePath).exists());

        DownloadTest.network(ConnectivityManager.TYPE_WIFI);
        NotificationIntents.appUpdatePendingIntent(updates).send();
        await(() -> DownloadTest.stored(url).status == 128);
    }

    @Test
    public void autoInstallOpensAccessibilitySettingsWithTheNotice() {
        SettingsNavigator.openSettings(BoxApplication.instance);
        startNext().findViewById(R.id.fragment_settings_install_by_auto).performClick();

        assertTrue(startNext().getFragment() instanceof AutoInstallNoticeFragment);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(BoxApplication.instance).getNextStartedActivity().getAction());
    }

    @Test
    public void installedUpToDateGameIsOpenedFromItsButton() throws Exception {
        String pkg = "com.fenrevel.demo.pixelfarm";
        install(pkg, 5, "像素农场");
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".MainActivity";
        shadowOf(BoxApplication.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
        TextView button = DownloadTest.detail().findViewById(R.id.fragment_game_detail_down_btn);
        await(() -> "打开".contentEquals(button.getText()));

        button.performClick();
        assertEquals(pkg, shadowOf(BoxApplication.instance).getNextStartedActivity().getComponent().getPackageName());
    }
}
