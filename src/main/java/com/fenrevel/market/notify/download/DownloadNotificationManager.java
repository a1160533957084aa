/*
 * Shows download progress in a custom notification layout and replaces it with a failure or
 * completion notice when a download ends. updateNotification dispatches on the numeric status:
 * statuses 16, 32, 64 and 128 drop the game's entry from progressViews and cancel its progress
 * notification, 32 and 128 also post a notice under the completion id, and any other status
 * creates or reuses the entry and redraws progress. Every game shares one Notification object, so
 * each post overwrites its view and intent before notifying under that game's progress id.
 */
package com.fenrevel.market.notify.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.ui.target.RemoteViewsTarget;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ImageLoader;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadNotificationManager {

    private Context mContext;
    private Notification mNotification;

    /**
     * Progress views are keyed by download URL; an entry exists from the first non-terminal update
     * until a terminal status removes it.
     */
    private ConcurrentHashMap<String, RemoteViewsTarget> progressViews;

    private String noticeViewText;
    private String noticeFailText;
    private String noticeCancelText;
    private String noticeSuccessText;

    public DownloadNotificationManager(Context context) {
        mContext = context;
        //init notification text
        noticeViewText = mContext.getResources().getString(R.string.notice_view);
        noticeFailText = mContext.getResources().getString(R.string.notice_down_fail);
        noticeCancelText = mContext.getResources().getString(R.string.notice_down_cancel);
        noticeSuccessText = mContext.getResources().getString(R.string.notice_down_success);

        progressViews = new ConcurrentHashMap<>();

        //init notification
        if (Build.VERSION.SDK_INT >= 26) {
            // 如果在Android 8.0及以后实现以上功能
            mNotification = new Notification.Builder(context, "channel_id_down").
                    setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(), R.mipmap.ic_launcher)).
                    setSmallIcon(R.drawable.icon_notification).
                    setColor(context.getResources().getColor(R.color.color_blue)).
                    build();

        } else {
            //init notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            // Before API 21 the launcher icon is used as the small icon and no accent color is
            // set.
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setColor(context.getResources().getColor(R.color.color_blue))
                        .setSmallIcon(R.drawable.icon_notification);
            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }

            mNotification = builder.setLargeIcon(BitmapFactory.decodeResource(
                    context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build();
        }

        // Plain assignment replaces every flag the builder set, including the auto-cancel flag,
        // and leaves only FLAG_NO_CLEAR.
        mNotification.flags = Notification.FLAG_NO_CLEAR;
    }

    void updateNotification(final DownloadInfo downloadInfo) {
        String gameName = downloadInfo.title;
        // Only the failure text uses this seven-character cut, so a ten-character title keeps its
        // first seven; the completion text uses the full title.
        if (gameName.length() > 7) {
            gameName = gameName.substring(0, 7);
        }

        // Statuses 64 and 16 do the same two steps in opposite order: drop the view target and
        // cancel the progress notification.
        if (64 == downloadInfo.status) {
            NotificationHelper.getInstance().cancel(
                    DownloadNotificationHelper.getDownloadId(downloadInfo.gameId));
            removeTask(downloadInfo);
        } else if (16 == downloadInfo.status) {
            removeTask(downloadInfo);
            // 没有任务了，要删除notification
            NotificationHelper.getInstance().cancel(
                    DownloadNotificationHelper.getDownloadId(downloadInfo.gameId));
        } else if (32 == downloadInfo.status) {// 下载失败
            String failText = gameName + noticeFailText;
            NotificationHelper.getInstance().showDownload(
                    failText,
                    noticeViewText,
                    failText,
                    DownloadNotificationHelper.getCompleteId(downloadInfo.gameId),
                    downloadInfo.iconUrl,
                    downloadInfo.gameId);

            removeTask(downloadInfo);
            // 删除进度notification
            NotificationHelper.getInstance().cancel(
                    DownloadNotificationHelper.getDownloadId(downloadInfo.gameId));
        } else if (128 == downloadInfo.status) {
            // 下载完成
            String completeText = downloadInfo.title + noticeSuccessText;
            NotificationHelper.getInstance().showDownload(
                    completeText,
                    noticeViewText,
                    completeText,
                    DownloadNotificationHelper.getCompleteId(downloadInfo.gameId),
                    downloadInfo.iconUrl,
                    downloadInfo.gameId);

            // This is the same removal as removeTask, done inline; a missing entry is skipped.
            RemoteViewsTarget remoteViewsTarget = progressViews.remove(downloadInfo.url);
            if (null != remoteViewsTarget) { //休眠状态任务不在这里，不用处理
                remoteViewsTarget.setDone(false);
            }
            // 删除进度notification
            NotificationHelper.getInstance().cancel(
                    DownloadNotificationHelper.getDownloadId(downloadInfo.gameId));
        } else {
            // Any other status lands here; the target is created once per URL and reused on later
            // updates.
            RemoteViewsTarget remoteViewsTarget = progressViews.get(downloadInfo.url);

            if (null == remoteViewsTarget) {
                RemoteViews views = new RemoteViews(mContext.getPackageName(),
                        R.layout.notification_down_game_layout);
                remoteViewsTarget = new RemoteViewsTarget(downloadInfo.url, views,
                        downloadInfo.gameId) {
                    @Override
                    public void onImageLoaded(String url, BitmapDrawable drawable,
                                              RemoteViews views, String gameId) {
                        // When the icon arrives, it is written into the cached views and the
                        // notification is posted again so the icon appears.
                        views.setBitmap(R.id.notification_down_game_layout_icon, "setImageBitmap", drawable.getBitmap());

                        showNotification(views, gameId);
                    }
                };

                progressViews.put(downloadInfo.url, remoteViewsTarget);
            }

            updateProgress(downloadInfo, remoteViewsTarget, downloadInfo.gameId);
        }
    }

    private void updateProgress(final DownloadInfo downloadInfo, final RemoteViewsTarget remoteViewsTarget,
                                final String gameId) {
        long currentSize = downloadInfo.downloadedBytes;
        long totalSize = downloadInfo.getTotalBytes();
        String gameName = downloadInfo.title;
        String gameSpeed = FileUtils.formatSpeed(downloadInfo.speed);

        String gameSize = FileUtils.formatPercent(currentSize, totalSize);
        // Byte counts are divided by 100 so large files fit the int progress range: 2,500 of
        // 10,000 bytes gives 25 of 100, and a 5,000,000,000-byte file gives a maximum of
        // 50,000,000.
        int maxPoint = (int) (totalSize / 100);
        int currentPoint = (int) (currentSize / 100);

        RemoteViews views = remoteViewsTarget.getRemoteViews();
        views.setProgressBar(R.id.notification_down_game_layout_progress
                , maxPoint, currentPoint, false);
        views.setTextViewText(R.id.notification_down_game_layout_point, gameSize);
        views.setTextViewText(R.id.notification_down_game_layout_title, gameName);
        views.setTextViewText(R.id.notification_down_game_layout_size, gameSpeed);

        mNotification.tickerText = gameName;

        // The notification is posted before the icon request starts, so it appears with the
        // current views. The icon is requested again on every progress update and is shown through
        // onImageLoaded.
        showNotification(views, gameId);

        // load gameIcon
        new ImageLoader.RequestBuilder()
                .setContext(mContext)
                .setModel(downloadInfo.iconUrl)
                .setPlaceholder(R.mipmap.ic_launcher)
                .setTarget(remoteViewsTarget)
                .start3();
    }

    /**
     * Each call overwrites contentView and contentIntent on the shared notification, then posts it
     * under the game's progress id, so repeated posts for one game replace its earlier
     * notification.
     */
    private void showNotification(RemoteViews views, String gameId) {
        mNotification.contentView = views;
        // Tapping the notification sends a broadcast built from the ACTION_DOWN action.
        Intent intent = NotificationIntents.buildIntent("ACTION_DOWN", null);
        PendingIntent pendingIntent = NotificationIntents.broadcastPendingIntent(intent);
        mNotification.contentIntent = pendingIntent;

        NotificationHelper.getInstance().notify(DownloadNotificationHelper.getDownloadId(gameId),
                mNotification);
    }

    /**
     * Calls setDone(false) on the removed target; a URL with no entry is ignored.
     */
    private void removeTask(DownloadInfo downloadInfo) {
        RemoteViewsTarget target = progressViews.remove(downloadInfo.url);
        if (null != target) {
            target.setDone(false);
        }
    }

}
