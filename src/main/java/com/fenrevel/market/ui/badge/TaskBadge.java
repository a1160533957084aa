/*
 * Shows the number of pending downloads. Every download status callback goes through onCanceled,
 * which reads pendingUrlCount again and redraws. count stays 0 until the first callback arrives,
 * because the constructor only registers the listener.
 */
package com.fenrevel.market.ui.badge;

import android.view.View;

import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.download.DownloadStatusNotifier;

public class TaskBadge extends Badge implements DownloadStatusListener {

    public TaskBadge(View view) {
        super(view);
        DownloadStatusNotifier.getInstance().addListener(this);
    }

    @Override
    public void onReady(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onWaiting(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onDownloading(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onInstalled(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onDownloaded(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        onCanceled(downloadInfo);
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
        // Reads the notifier's own total rather than anything from downloadInfo, so the order in
        // which callbacks arrive does not change the result.
        count = DownloadStatusNotifier.getInstance().pendingUrlCount();
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        DownloadStatusNotifier.getInstance().removeListener(this);
    }
}
