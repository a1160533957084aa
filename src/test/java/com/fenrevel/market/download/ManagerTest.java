package com.fenrevel.market.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.fragment.misc.ApkManagerFragment;
import com.fenrevel.market.helper2.GameUpdateManager;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.util.prefs.CacheManager;
import com.gamebox.shiba.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** The installed-games manager: uninstall, the APK manager of one installed game, and the update list. */
public class ManagerTest extends AppTest {

    static BaseActivity openManager() {
        SettingsNavigator.openGameManager(BoxApplication.instance);
        BaseActivity manager = startNext();
        await(() -> visibleTexts(manager.getWindow().getDecorView()).contains("星海远征"));
        return manager;
    }

    @Test
    public void uninstallAsksTheSystemAndTheListDropsTheGame() throws Exception {
        String pkg = "com.fenrevel.demo.starsea";
        InstallTest.install(pkg, 10, "星海远征");
        BaseActivity manager = openManager();

        manager.findViewById(R.id.fragment_app_uninstall_item_btn).performClick();
        Intent uninstall = shadowOf(BoxApplication.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + pkg, uninstall.getDataString());

        shadowOf(BoxApplication.instance.getPackageManager()).deletePackage(pkg);
        BoxApplication.instance.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        await(() -> !visibleTexts(manager.getWindow().getDecorView()).contains("星海远征"));
    }

    @Test
    public void apkManagerCopiesTheInstalledApkToStorage() throws Exception {
        PackageInfo pi = InstallTest.install("com.fenrevel.demo.starsea", 10, "星海远征");
        BaseActivity manager = openManager();

        ((android.view.View) manager.findViewById(R.id.fragment_app_uninstall_item_btn).getParent()).performLongClick();
        BaseActivity apkManager = startNext();
        assertEquals(ApkManagerFragment.class, apkManager.getFragment().getClass());
        apkManager.findViewById(R.id.fragment_apk_manager_copy_sdcard).performClick();

        assertArrayEquals(Files.readAllBytes(Paths.get(pi.applicationInfo.sourceDir)),
                Files.readAllBytes(Paths.get(CacheManager.getInstance().getApkPath("星海远征", pi.versionName))));
    }

    @Test
    public void updateAllThenPauseAllPausesTheUpdates() throws Exception {
        new DownloadTest().device();
        InstallTest.install("com.fenrevel.demo.starsea", 10, "星海远征");
        GameUpdateManager.getInstance().checkUpdate(BoxApplication.instance);
        SettingsNavigator.openGameUpdate(BoxApplication.instance);
        BaseActivity updates = startNext();
        await(() -> visibleTexts(updates.getWindow().getDecorView()).contains("星海远征"));
        TextView all = updates.findViewById(R.id.fragment_game_app_update_btn);
        String url = server.baseUrl() + "download/apk/102";
        DownloadTest.withoutWorkers(() -> {
            all.performClick();
            await(() -> DownloadTest.stored(url).status == 8);
            assertEquals("全部暂停", all.getText().toString());
            all.performClick();
        });
        await(() -> DownloadTest.stored(url).status == 16);
        assertEquals("全部更新", all.getText().toString());
    }
}
