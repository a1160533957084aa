/*
 * One callback per download state. DownloadStatusNotifier implements it to pass each call on to
 * its listeners, and DownloadLauncher.queryStatus calls onReady, onPaused, onWaiting and onFailed.
 */
package com.fenrevel.market.download;

public interface DownloadStatusListener {
    void onReady(final DownloadInfo taskInfo);
    void onWaiting(final DownloadInfo taskInfo);
    void onPaused(final DownloadInfo taskInfo);
    void onDownloading(final DownloadInfo taskInfo);
    void onInstalled(final DownloadInfo taskInfo);
    void onDownloaded(final DownloadInfo taskInfo);
    void onFailed(final DownloadInfo taskInfo);
    void onCanceled(final DownloadInfo taskInfo);
}
