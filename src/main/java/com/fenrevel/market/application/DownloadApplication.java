package com.fenrevel.market.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gamebox.shiba.R;
import com.fenrevel.market.api.config.CompleteDownloadRequest;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive.DownloadListener;
import com.fenrevel.market.archive.DownloadQueue;
import com.fenrevel.market.archive.DownloadTask;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.callback.permission.PermissionCallback2;
import com.fenrevel.market.download.ApkDownloadTask;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadLauncher;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.download.DownloadThreadPool;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.receiver.ArchiveDownloadReceiver;
import com.fenrevel.market.util.NetworkState;
import com.fenrevel.market.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 下载：游戏安装包与存档的下载入口
 * </p>
 * APK tasks run on DownloadThreadPool (ApkDownloadTask), archive tasks on DownloadQueue
 * (archive.DownloadTask); both are kept here by url while they may still run.
 */
public class DownloadApplication extends PermissionApplication {

    private static DownloadApplication downloadApp;
    private static final Map<String, ApkDownloadTask> apkTasks = new HashMap<>();
    private static final Map<String, DownloadTask> archiveTasks = new HashMap<>();
    private static final Map<String, ArchiveTask> archiveInfos = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initMainProcess() {
        super.initMainProcess();
        downloadApp = this;
    }

    /**
     * Storage permission first; then, on mobile data with "Wi-Fi only" set, the user is asked
     * (DownByWifiFragment) instead of downloading.
     */
    public static void downloadWithPermission(final Context context, final DownloadInfo info, final String toast,
                                              String urlKeyEvent, String urlKeyEventSource) {
        UploadPresenter.onEvent(context, urlKeyEvent, urlKeyEventSource);
        downloadApp.requestStorage(context, new PermissionCallback2() {
            @Override
            public void onGranted(int code) {
                if (NetworkState.getInstance().isNetworkConnected()
                        && !NetworkState.getInstance().isWifiConnected()
                        && AppSettings.getInstance().isDownByWifi()) {
                    SettingsNavigator.openWifiOnlyDownload(context, info);
                } else {
                    startDownload(context, info, toast);
                }
            }

            @Override
            public String getToastText() {
                return context.getString(R.string.toast_permission_storage);
            }
        });
    }

    /**
     * Storage permission only; the Wi-Fi setting is not checked.
     */
    public static void downloadWithStoragePermission(final Context context, final DownloadInfo info, final String toast) {
        downloadApp.requestStorage(context, new PermissionCallback2() {
            @Override
            public void onGranted(int code) {
                startDownload(context, info, toast);
            }

            @Override
            public String getToastText() {
                return context.getString(R.string.toast_permission_storage);
            }
        });
    }

    /**
     * Queues the task unless it is already waiting or downloading; it goes on from the bytes on
     * disk.
     */
    public static void startDownload(Context context, DownloadInfo info, String toast) {
        if (info == null || TextUtils.isEmpty(info.url)) {
            return;
        }
        if (!TextUtils.isEmpty(toast)) {
            ToastHelper.getInstance().showShortToast(toast);
        }
        synchronized (apkTasks) {
            ApkDownloadTask running = apkTasks.get(info.url);
            if (running != null && running.isActive()) {
                return;
            }
            ApkDownloadTask task = new ApkDownloadTask(context.getApplicationContext(), info);
            apkTasks.put(info.url, task);
            DownloadThreadPool.getInstance().enqueue(task);
        }
    }

    /**
     * Stops the task and keeps its bytes (status 16). An archive task with this url is paused too.
     */
    public static void pauseDownload(String url) {
        ApkDownloadTask task;
        synchronized (apkTasks) {
            task = apkTasks.remove(url);
        }
        if (task != null && task.isActive()) {
            task.pause();
            if (8 == task.getInfo().status) {
                DownloadThreadPool.getInstance().cancel(task);
                task.stopQueued();
            }
        }
        DownloadTask archiveTask;
        ArchiveTask archiveInfo;
        synchronized (archiveTasks) {
            archiveTask = archiveTasks.remove(url);
            archiveInfo = archiveInfos.remove(url);
        }
        if (archiveTask != null) {
            archiveTask.pause();
            DownloadQueue.getInstance().remove(archiveTask);
            if (archiveInfo != null && archiveInfo.status == 8) {
                archiveInfo.status = 16;
                archiveTask.notifyPaused(archiveInfo);
            }
        }
    }

    /**
     * Goes on with the stored task from its saved bytes.
     */
    public static void resumeDownload(String url) {
        DownloadInfo info = DownloadStatusNotifier.getInstance().getTaskByUrl(url);
        if (!TextUtils.isEmpty(info.url)) {
            startDownload(downloadApp, info, "");
        }
    }

    /**
     * Takes the task off the queue; its record and bytes stay, as with pauseDownload.
     */
    public static void removeDownload(String url) {
        pauseDownload(url);
    }

    /**
     * Stops the task and drops its record and file (status 64).
     */
    public static void cancelDownload(String url) {
        ApkDownloadTask task;
        synchronized (apkTasks) {
            task = apkTasks.remove(url);
        }
        if (task != null && task.isActive()) {
            task.cancel();
            if (8 == task.getInfo().status) {
                DownloadThreadPool.getInstance().cancel(task);
                task.stopQueued();
            }
            return;
        }
        DownloadInfo info = DownloadStatusNotifier.getInstance().getTaskByUrl(url);
        if (TextUtils.isEmpty(info.url)) {
            return;
        }
        DownloadStatusNotifier.getInstance().removeTask(url);
        if (!TextUtils.isEmpty(info.filePath)) {
            new java.io.File(info.filePath).delete();
        }
        info.status = 64;
        DownloadStatusNotifier.getInstance().notifyStatusChanged(info);
    }

    public static void downloadArchive(Context context, ArchiveTask task) {
        if (task == null || TextUtils.isEmpty(task.url)) {
            return;
        }
        synchronized (archiveTasks) {
            ArchiveTask running = archiveInfos.get(task.url);
            if (running != null && (running.status == 4 || running.status == 8)) {
                return;
            }
            DownloadTask downloadTask = new DownloadTask(context.getApplicationContext(), task,
                    new ArchiveBroadcaster(context.getApplicationContext()));
            archiveTasks.put(task.url, downloadTask);
            archiveInfos.put(task.url, task);
            DownloadQueue.getInstance().enqueue(downloadTask);
        }
    }

    /**
     * Stops the archive download (status 64); the partial file stays for the next start.
     */
    public static void cancelArchiveDownload(String url) {
        DownloadTask task;
        ArchiveTask info;
        synchronized (archiveTasks) {
            task = archiveTasks.remove(url);
            info = archiveInfos.remove(url);
        }
        if (task != null) {
            task.cancel();
            DownloadQueue.getInstance().remove(task);
            if (info != null && info.status == 8) {
                info.status = 64;
                task.notifyCancelled(info);
            }
        }
    }

    /**
     * Called on the worker when an APK is whole: reports it to the server and opens the
     * installer on the main thread.
     */
    public static void onDownloadCompleted(Context context, final DownloadInfo info) {
        synchronized (apkTasks) {
            apkTasks.remove(info.url);
        }
        new CompleteDownloadRequest()
                .setVersionId(String.valueOf(info.versionInfo.versionId))
                .execute();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadLauncher.getInstance().install(info, true);
            }
        });
    }

    /**
     * Hands every archive task event to ArchiveDownloadReceiver, which relays it to
     * archive.DownloadManager on the main thread.
     */
    private static class ArchiveBroadcaster implements DownloadListener {
        private final Context context;

        ArchiveBroadcaster(Context context) {
            this.context = context;
        }

        private void send(ArchiveTask task) {
            if (task.status != 4 && task.status != 8) {
                synchronized (archiveTasks) {
                    if (archiveInfos.get(task.url) == task) {
                        archiveTasks.remove(task.url);
                        archiveInfos.remove(task.url);
                    }
                }
            }
            ArchiveDownloadReceiver.sendArchive(context, task);
        }

        @Override
        public void onTaskAdded(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskQueued(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskStarted(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskProgress(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskCompleted(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskFailed(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskPaused(ArchiveTask downloadTask) {
            send(downloadTask);
        }

        @Override
        public void onTaskCancelled(ArchiveTask downloadTask) {
            send(downloadTask);
        }
    }
}
