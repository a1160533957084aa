package com.fenrevel.market.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.helper2.GameBoxUpdateChecker;
import com.fenrevel.market.nav.SettingsNavigator;
import com.gamebox.shiba.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app's own update: the check in the settings, the update dialog, its download and "ignore". */
public class SelfUpdateTest extends AppTest {

    static Dialog checkFromSettings(BaseActivity settings) {
        settings.findViewById(R.id.fragment_settings_common_box_update).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0.0", ((TextView) dialog.findViewById(R.id.dlg_app_update_title)).getText().toString());
        return dialog;
    }

    @Test
    public void updateDialogDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        new DownloadTest().device();
        SettingsNavigator.openSettings(BoxApplication.instance);
        Dialog dialog = checkFromSettings(startNext());

        dialog.findViewById(R.id.dlg_app_update_sure).performClick();

        DownloadInfo task = DownloadStatusNotifier.getInstance().getTaskByUrl(server.baseUrl() + "download/box");
        await(() -> DownloadStatusNotifier.getInstance().getTaskByUrl(server.baseUrl() + "download/box").status == 128);
        try (InputStream in = new URL(server.baseUrl() + "download/box").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get(task.filePath)));
        }
        await(() -> shadowOf(BoxApplication.instance).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(BoxApplication.instance).getNextStartedActivity().getAction());
    }

    @Test
    public void ignoredVersionIsNotOfferedByTheAutomaticCheck() {
        SettingsNavigator.openSettings(BoxApplication.instance);
        BaseActivity settings = startNext();
        Dialog dialog = checkFromSettings(settings);
        dialog.findViewById(R.id.dlg_app_update_ignore).performClick();
        assertTrue(AppSettings.getInstance().isUpdateIgnored(2019050110));

        ShadowDialog.reset();
        ReflectionHelpers.setStaticField(GameBoxUpdateChecker.class, "instance", null);
        GameBoxUpdateChecker.getInstance().checkUpdate(settings, true);
        TextView version = new TextView(settings);
        await(() -> {
            GameBoxUpdateChecker.getInstance().showVersion(version);
            return !"1.2.8".contentEquals(version.getText());
        });
        assertNull(ShadowDialog.getLatestDialog());
    }
}
