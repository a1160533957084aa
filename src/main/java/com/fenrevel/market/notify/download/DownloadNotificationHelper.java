/*
 * Turns download status events into system notifications. init builds a
 * DownloadNotificationManager, subscribes one listener to DownloadStatusNotifier that forwards
 * most events to it, and attaches the application to NotificationHelper. Notification ids come
 * from numeric game ids, so each game has one progress id and one completion id.
 */
package com.fenrevel.market.notify.download;

import android.app.Application;

import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.download.DownloadStatusNotifier;

public class DownloadNotificationHelper {

    private DownloadNotificationManager notificationManager = null;

    private static DownloadNotificationHelper instance = null;
    /**
     * The offsets keep the two id ranges apart: game id 42 gives progress id 100000042 and
     * completion id 150000042, and the ranges stay distinct while ids are below 50000000.
     */
    private static int DOWNLOAD_ID_BASE = 100000000;
    private static int COMPLETE_ID_BASE = 150000000;

    private DownloadNotificationHelper() {
    }

    public static DownloadNotificationHelper getInstance() {
        synchronized (DownloadNotificationHelper.class) {
            if (null == instance) {
                instance = new DownloadNotificationHelper();
            }
        }
        return instance;
    }

    /**
     * This must run before any status event arrives, because the listener dereferences
     * notificationManager; the manager is built before the listener is registered.
     */
    public void init(Application application){
        notificationManager = new DownloadNotificationManager(application);
        registerListener();
        NotificationHelper.getInstance().attachApplication(application);
    }

    public void registerListener() {
        DownloadStatusNotifier.getInstance().addListener(new DownloadStatusListener() {
            @Override
            public void onWaiting(DownloadInfo downloadInfo) {
                //暂定或者等待时不展示通知
            }

            @Override
            public void onPaused(DownloadInfo downloadInfo) {
                notificationManager.updateNotification(downloadInfo);
                // After the manager redraws, the progress notification for this game is cancelled,
                // so no progress notification for it stays visible.
                NotificationHelper.getInstance().cancel(getDownloadId(downloadInfo.gameId));
            }

            @Override
            public void onDownloading(DownloadInfo downloadInfo) {
                notificationManager.updateNotification(downloadInfo);
            }

            @Override
            public void onReady(DownloadInfo downloadInfo) {

            }

            @Override
            public void onFailed(DownloadInfo downloadInfo) {
                notificationManager.updateNotification(downloadInfo);
            }

            @Override
            public void onInstalled(DownloadInfo downloadInfo) {
                notificationManager.updateNotification(downloadInfo);
            }

            @Override
            public void onDownloaded(DownloadInfo downloadInfo) {
                notificationManager.updateNotification(downloadInfo);
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                notificationManager.updateNotification(downloadInfo);
            }
        });
    }

    public static int getDownloadId(String gameId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric game id, and a
        // large id can push the sum past the int range.
        return DOWNLOAD_ID_BASE + Integer.parseInt(gameId);
    }

    public static int getCompleteId(String gameId) {
        return COMPLETE_ID_BASE + Integer.parseInt(gameId);
    }
}
