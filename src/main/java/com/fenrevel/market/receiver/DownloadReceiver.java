/*
 * Carries DownloadInfo updates as explicit broadcasts and replays them on the
 * DownloadStatusNotifier singleton. onReceive picks a notifier callback from the status and keeps
 * its pending-URL set in step, catching any exception so a bad extra cannot crash the receiver.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusNotifier;

public class DownloadReceiver extends BroadcastReceiver {
    public static final String ACTION = "ACTION";
    public static final String DATA = "data";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DownloadInfo bean = intent.getParcelableExtra(DATA);
            if (null != bean) {
                // Status 8 adds the URL before onWaiting and status 4 leaves the set unchanged.
                // For 16, 32, 64 and 128 the URL is removed before the callback, so listeners
                // already see it gone, the reverse of the order in ArchiveDownloadReceiver. Any
                // other status is ignored.
                switch (bean.status) {
                    case 8:
                        DownloadStatusNotifier.getInstance().addPendingUrl(bean.url);
                        DownloadStatusNotifier.getInstance().onWaiting(bean);
                        break;
                    case 4:
                        DownloadStatusNotifier.getInstance().onDownloading(bean);
                        break;
                    // Here 32 means onDownloaded, whereas ArchiveDownloadReceiver sends 32 to
                    // onTaskFailed.
                    case 32:
                        DownloadStatusNotifier.getInstance().removePendingUrl(bean.url);
                        DownloadStatusNotifier.getInstance().onDownloaded(bean);
                        break;
                    case 128:
                        DownloadStatusNotifier.getInstance().removePendingUrl(bean.url);
                        DownloadStatusNotifier.getInstance().onInstalled(bean);
                        break;
                    case 64:
                        DownloadStatusNotifier.getInstance().removePendingUrl(bean.url);
                        DownloadStatusNotifier.getInstance().onCanceled(bean);
                        break;
                    case 16:
                        DownloadStatusNotifier.getInstance().removePendingUrl(bean.url);
                        DownloadStatusNotifier.getInstance().onFailed(bean);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Addressed to this class, so no action is needed; the DownloadInfo rides as a Parcelable
     * under DATA.
     */
    public static void sendDownload(Context context, DownloadInfo bean) {
        Intent intent = new Intent(context, DownloadReceiver.class);
        intent.putExtra(DATA, bean);
        context.sendBroadcast(intent);
    }
}
