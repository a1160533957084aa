/*
 * Carries ArchiveTask updates as explicit broadcasts and replays them on the DownloadManager
 * singleton. onReceive picks a callback from the task's status and keeps DownloadManager's
 * pending-URL set in step: status 8 adds the URL before onTaskQueued, status 4 leaves it alone,
 * and statuses 16, 32, 64 and 128 remove it after their callback. A missing extra or any other
 * status is ignored.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive.DownloadManager;

public class ArchiveDownloadReceiver extends BroadcastReceiver {
    public static final String ACTION = "ACTION";
    public static final String DATA = "data";

    @Override
    public void onReceive(Context context, Intent intent) {
        ArchiveTask bean = intent.getParcelableExtra(DATA);
        if (null != bean) {
            switch (bean.status) {
                case 128:
                    DownloadManager.getInstance().onTaskCompleted(bean);
                    DownloadManager.getInstance().removePendingUrl(bean.url);
                    break;
                case 8:
                    DownloadManager.getInstance().addPendingUrl(bean.url);
                    DownloadManager.getInstance().onTaskQueued(bean);
                    break;
                case 4:
                    DownloadManager.getInstance().onTaskProgress(bean);
                    break;
                case 32:
                    DownloadManager.getInstance().onTaskFailed(bean);
                    DownloadManager.getInstance().removePendingUrl(bean.url);
                    break;
                case 64:
                    // Cancelled tasks reach onTaskCancelled with startTime set to 1.
                    bean.startTime = 1;
                    DownloadManager.getInstance().onTaskCancelled(bean);
                    DownloadManager.getInstance().removePendingUrl(bean.url);
                    break;
                case 16:
                    DownloadManager.getInstance().onTaskPaused(bean);
                    DownloadManager.getInstance().removePendingUrl(bean.url);
                    break;
            }
        }
    }

    /**
     * The intent names this class, so it reaches this receiver without any action; the task
     * travels as a Parcelable extra under DATA.
     */
    public static void sendArchive(Context context, ArchiveTask bean) {
        Intent intent = new Intent(context, ArchiveDownloadReceiver.class);
        intent.putExtra(DATA, bean);
        context.sendBroadcast(intent);
    }
}
