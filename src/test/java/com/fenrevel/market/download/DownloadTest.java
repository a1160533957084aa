package com.fenrevel.market.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.fragment.misc.DownByWifiFragment;
import com.fenrevel.market.fragment.misc.SignatureNoticeFragment;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.gamebox.shiba.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** Downloading a game: the engine, pause and resume, the install check and the rules it rests on. */
public class DownloadTest extends AppTest {

    @Before
    public void device() {
        shadowOf(BoxApplication.instance).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        network(ConnectivityManager.TYPE_WIFI);
        // FileProvider keeps the storage roots of the first app of the test process
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) BoxApplication.instance.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        for (NetworkInfo each : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(each, "mTypeName", each.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            if (each.getType() != type) {
                shadowOf(each).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
        }
    }

    static byte[] served(int versionId) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "download/apk/" + versionId).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Opens the detail screen of game 2 (像素农场, version 201) once its download button is bound. */
    static BaseActivity detail() {
        return detail("2", 201);
    }

    static BaseActivity detail(String gameId, int versionId) {
        GameNavigator.openGameDetailDefault(BoxApplication.instance, gameId);
        BaseActivity activity = startNext();
        GameDownloadHorizontalIBtn button = activity.findViewById(R.id.fragment_game_detail_down_btn);
        await(() -> button.getDownUrl().endsWith("download/apk/" + versionId));
        return activity;
    }

    /** The game's download count as the server keeps it. */
    static long downloadCount(String gameId) {
        try {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new URL(server.baseUrl() + "game/info/getGameInfo").openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("gameId=" + gameId).getBytes());
            try (InputStream in = post.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONObject("game").getLongValue("downloadCount");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static DownloadInfo stored(String url) {
        return DownloadStatusNotifier.getInstance().getTaskByUrl(url);
    }

    @Test
    public void downloadRunsToDoneAndFileIsWholeThenSignatureMismatchOpensNotice() throws Exception {
        BaseActivity activity = detail();
        String url = server.baseUrl() + "download/apk/201";
        long count = downloadCount("2");
        List<Integer> seen = statuses();
        activity.findViewById(R.id.fragment_game_detail_down_btn).performClick();

        await(() -> stored(url).status == 128);
        await(() -> seen.contains(128));
        assertEquals(List.of(8, 4, 128), seen);
        await(() -> downloadCount("2") == count + 1);
        DownloadInfo done = stored(url);
        assertArrayEquals(served(201), Files.readAllBytes(Paths.get(done.filePath)));
        // the stand-in apk carries no signature, so the expected one does not match
        await(() -> shadowOf(BoxApplication.instance).peekNextStartedActivity() != null);
        assertTrue(startNext().getFragment() instanceof SignatureNoticeFragment);
    }

    /** A task that a pause left behind: its record at 16 and the first half of its bytes on disk. */
    static DownloadInfo paused(byte[] whole) throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.url = server.baseUrl() + "download/apk/201";
        info.gameId = "2";
        info.packageName = "com.fenrevel.demo.pixelfarm";
        info.title = "像素农场";
        info.versionCode = 5;
        info.versionInfo.versionId = 201;
        info.versionInfo.signature = "b2c3d4e5";
        info.filePath = CacheManager.getInstance().getApkPath(info.packageName, "0.5.0");
        info.status = 16;
        info.downloadedBytes = whole.length / 2;
        info.totalBytes = whole.length;
        Files.write(Paths.get(info.filePath), Arrays.copyOf(whole, whole.length / 2));
        DownloadStatusNotifier.getInstance().saveTask(info);
        return info;
    }

    @Test
    public void managerResumesPausedTaskFromKeptBytesAndListsItDone() throws Exception {
        byte[] whole = served(201);
        DownloadInfo info = paused(whole);
        long[] resumedAt = {-1};
        DownloadStatusNotifier.getInstance().addListener(new DownloadStatusAdapter() {
            @Override
            public void onDownloading(DownloadInfo task) {
                if (resumedAt[0] < 0) {
                    resumedAt[0] = task.downloadedBytes;
                }
            }
        });
        SettingsNavigator.openDownloadManager(BoxApplication.instance);
        BaseActivity manager = startNext();
        await(() -> visibleTexts(manager.getWindow().getDecorView()).contains("继续"));

        manager.findViewById(R.id.fragment_game_download_item_ing_btn).performClick();

        await(() -> stored(info.url).status == 128 && resumedAt[0] >= 0);
        assertEquals(whole.length / 2, resumedAt[0]);
        assertArrayEquals(whole, Files.readAllBytes(Paths.get(info.filePath)));
        await(() -> visibleTexts(manager.getWindow().getDecorView()).contains("下载完成"));
        assertFalse(visibleTexts(manager.getWindow().getDecorView()).contains("正在下载"));

        manager.findViewById(R.id.fragment_game_download_item_success_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        await(() -> stored(info.url).url.isEmpty());
        assertFalse(new java.io.File(info.filePath).exists());
        await(() -> !visibleTexts(manager.getWindow().getDecorView()).contains("下载完成"));
    }

    /** The statuses the download receiver hands on, without repeats. */
    static List<Integer> statuses() {
        List<Integer> seen = new ArrayList<>();
        DownloadStatusNotifier.getInstance().addListener(new DownloadStatusAdapter() {
            void add(DownloadInfo task) {
                if (seen.isEmpty() || seen.get(seen.size() - 1) != task.status) {
                    seen.add(task.status);
                }
            }

            @Override public void onWaiting(DownloadInfo task) { add(task); }
            @Override public void onDownloading(DownloadInfo task) { add(task); }
            @Override public void onInstalled(DownloadInfo task) { add(task); }
            @Override public void onDownloaded(DownloadInfo task) { add(task); }
            @Override public void onFailed(DownloadInfo task) { add(task); }
            @Override public void onCanceled(DownloadInfo task) { add(task); }
        });
        return seen;
    }

    @Test
    public void wifiOnlyOnMeteredNetworkAsksFirst() {
        network(ConnectivityManager.TYPE_MOBILE);
        BaseActivity activity = detail();
        activity.findViewById(R.id.fragment_game_detail_down_btn).performClick();

        assertTrue(startNext().getFragment() instanceof DownByWifiFragment);
        assertEquals(1, stored(server.baseUrl() + "download/apk/201").status);
    }

    @Test
    public void notEnoughSpaceFails() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
        BaseActivity activity = detail();
        List<Integer> seen = statuses();
        activity.findViewById(R.id.fragment_game_detail_down_btn).performClick();

        await(() -> seen.contains(32));
        assertEquals(List.of(8, 32), seen);
        assertEquals("继续", activity.<android.widget.TextView>findViewById(R.id.fragment_game_detail_down_btn).getText().toString());
    }

    /** Runs the taps while no download worker takes a task, so a task the app queues stays waiting. */
    static void withoutWorkers(Runnable taps) {
        // the start-up reset of unfinished records (4, 8 -> 16, a second after start) is over
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(DownloadStatusNotifier.class.getName() + "$")));
        DownloadThreadPool.threadCount = 0;
        try {
            taps.run();
        } finally {
            DownloadThreadPool.threadCount = 3;
            ReflectionHelpers.setStaticField(DownloadThreadPool.class, "instance", null);
        }
    }

    @Test
    public void tappingAWaitingTaskPausesItAndTappingAgainResumes() {
        BaseActivity activity = detail();
        android.widget.TextView button = activity.findViewById(R.id.fragment_game_detail_down_btn);
        String url = server.baseUrl() + "download/apk/201";
        List<Integer> seen = statuses();
        withoutWorkers(() -> {
            button.performClick();
            await(() -> seen.contains(8));
            button.performClick();
        });
        await(() -> "继续".contentEquals(button.getText()));
        assertEquals(16, stored(url).status);

        button.performClick();
        await(() -> stored(url).status == 128);
        assertEquals(List.of(8, 16, 8, 4, 128), seen);
    }
}
