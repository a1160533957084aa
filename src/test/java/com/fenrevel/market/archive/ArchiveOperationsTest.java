package com.fenrevel.market.archive;

import static com.fenrevel.market.archive.ArchiveScreensTest.login;
import static com.fenrevel.market.archive.ArchiveScreensTest.openGameArchives;
import static com.fenrevel.market.archive.ArchiveScreensTest.shows;
import static com.fenrevel.market.archive.ArchiveScreensTest.table;
import static com.fenrevel.market.archive.ArchiveScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.archive.fragment.GameDetailArchiveMineFragment;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.nav.UserNavigator;
import com.gamebox.shiba.R;
import com.shibahanhua.activity.CacheActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Backup, clear, delete, download and restore of archives, with the game's side played by the
 * stand-in game of stubs/archive-game, installed (or not) as the game's package.
 */
public class ArchiveOperationsTest extends AppTest {

    static final String GAME = "com.fenrevel.demo.starsea";
    /** The first save path of game 1 (save/game/getConfig), as the game sees it. */
    File save;

    @Before
    public void device() {
        save = new File(Environment.getExternalStorageDirectory(), "Android/data/" + GAME + "/files/save/slot1.dat");
        // an activity that is not installed can't be started; the storage has room for downloads
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    /** Installs the game (version 12) with the stand-in game's save activity. */
    static void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.versionCode = 12;
        info.versionName = "1.2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = GAME;
        activity.name = CacheActivity.class.getName();
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Lets the game answer the app's request, as the system would start it. */
    static void runGame(String action) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(GAME, CacheActivity.class.getName()), intent.getComponent());
        assertEquals(action, intent.getStringExtra("ACTION"));
        Robolectric.buildActivity(CacheActivity.class, intent).create();
    }

    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Presses one half of the game detail's archive button: 0 clears, 1 backs up. */
    static void pressArchiveButton(BaseActivity detail, int half) {
        View button = detail.findViewById(R.id.fragment_game_detail_archive_btn_view);
        await(() -> button.getVisibility() == View.VISIBLE && button.getWidth() > 0);
        float x = button.getWidth() * (half + 0.5f) / 2, y = button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
    }

    static boolean toast(int res) {
        return RuntimeEnvironment.getApplication().getString(res).equals(ShadowToast.getTextOfLatestToast());
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Puts the archive file of a record on the stand-in server (Qiniu-style raw upload). */
    static void putFile(String key, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "upload?key=" + key).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, c.getResponseCode());
    }

    /** An archive as the game packs it: the first save path's file. */
    static byte[] archiveOf(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("0/slot1.dat"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    @Test
    public void backupPacksTheGameSavesUploadsThemAndListsTheRecordOnce() throws Exception {
        installGame();
        write(save, "level 42");
        login();
        BaseActivity detail = openGameArchives("1");
        int before = table("saveRecords").size();

        pressArchiveButton(detail, 1);
        runGame("archive.action.action_archive");

        await(() -> table("saveRecords").size() == before + 1);
        JSONObject saved = table("saveRecords").getJSONObject(before);
        assertEquals(1001, saved.getIntValue("userId"));
        assertEquals(1, saved.getIntValue("gameId"));
        assertEquals(12, saved.getIntValue("versionCode"));
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(get(saved.getString("url"))))) {
            assertEquals("0/slot1.dat", zip.getNextEntry().getName());
            assertEquals("level 42", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
        // the tab switches to 我的存档, which lists the new record once, as the server holds it
        GameDetailArchiveMineFragment mine = fragment(detail.getSupportFragmentManager(), GameDetailArchiveMineFragment.class);
        Runnable settle = () -> await(() -> mine.getItems().stream().anyMatch(i -> i.archiveBean.id == saved.getIntValue("id")));
        settle.run();
        SystemClock.sleep(300);
        settle.run();
        assertEquals(table("saveRecords").stream().filter(r -> ((JSONObject) r).getIntValue("userId") == 1001
                && ((JSONObject) r).getIntValue("gameId") == 1).count(), mine.getItems().size());
    }

    static <F> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            F found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void clearEmptiesTheGameSaves() throws Exception {
        installGame();
        write(save, "level 42");
        login();
        BaseActivity detail = openGameArchives("1");

        pressArchiveButton(detail, 0);
        runGame("archive.action.action_archive_clear");

        await(() -> toast(R.string.toast_archive_clear_success));
        assertFalse(save.exists());
    }

    @Test
    public void deleteRemovesTheRecordFromServerAndList() {
        login();
        UserNavigator.openArchive(BoxApplication.instance);
        BaseActivity home = startNext();
        home.findViewById(R.id.fragment_archive_home_mine).performClick();
        tap(home, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();

        await(() -> !shows(home, "第三章开头"));
        assertNull(ArchiveScreensTest.record(2));
        assertTrue(toast(R.string.toast_archive_del_success));
    }

    /** Downloads record 1 (满级存档) from its detail screen; the app then asks the game to restore it. */
    static BaseActivity downloadRecordOne() {
        login();
        BaseActivity games = openGameArchives("1");
        tap(games, "满级存档");
        BaseActivity detail = startNext();
        View button = detail.findViewById(R.id.fragment_archive_detail_btn);
        await(() -> shows(detail, detail.getString(R.string.text_down)));
        button.performClick();
        await(() -> shows(detail, detail.getString(R.string.text_use)));
        return detail;
    }

    @Test
    public void downloadedArchiveIsRestoredIntoTheGame() throws Exception {
        installGame();
        write(save, "level 1");
        putFile("seed/save-1.zip", archiveOf("level 99"));
        downloadRecordOne();

        runGame("archive.action.action_archive_load");
        await(() -> toast(R.string.toast_archive_use_success));
        assertEquals("level 99", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void archiveOfGameNotInstalledCannotBeRestored() {
        downloadRecordOne();
        await(() -> toast(R.string.toast_archive_game_exists_none));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedAnswerFromTheGameShowsTheFailure() throws Exception {
        installGame();
        write(save, "level 1");
        downloadRecordOne();  // the seed file of record 1 is no archive the game can read

        runGame("archive.action.action_archive_load");
        await(() -> toast(R.string.toast_archive_use_fail));
        assertEquals("level 1", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
    }
}
