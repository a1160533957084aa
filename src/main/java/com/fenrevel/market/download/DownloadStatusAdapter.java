/*
 * Empty implementation of every DownloadStatusListener callback, so a subclass overrides only the
 * states it needs, such as the four that DownloadLauncher.queryStatus fires.
 */
package com.fenrevel.market.download;

public class DownloadStatusAdapter implements DownloadStatusListener {
    public void onReady(final DownloadInfo taskInfo) {
    }

    public void onWaiting(final DownloadInfo taskInfo) {
    }

    public void onPaused(final DownloadInfo taskInfo) {
    }

    public void onDownloading(final DownloadInfo taskInfo) {
    }

    public void onInstalled(final DownloadInfo taskInfo) {
    }

    public void onDownloaded(final DownloadInfo taskInfo) {
    }

    public void onFailed(final DownloadInfo taskInfo) {
    }

    public void onCanceled(final DownloadInfo taskInfo) {
    }
}
