/*
 * Callbacks for each stage of an archive download, each passed the ArchiveTask whose state
 * changed; DownloadManager implements them to forward events to registered listeners.
 */
package com.fenrevel.market.archive;

/**
 * 下载任务接口回调
 */
public interface DownloadListener {
    void onTaskAdded(ArchiveTask downloadTask);

    void onTaskQueued(ArchiveTask downloadTask);

    void onTaskStarted(ArchiveTask downloadTask);

    void onTaskProgress(ArchiveTask downloadTask);

    void onTaskCompleted(ArchiveTask downloadTask);

    void onTaskFailed(ArchiveTask downloadTask);

    void onTaskPaused(ArchiveTask downloadTask);

    void onTaskCancelled(ArchiveTask downloadTask);
}
