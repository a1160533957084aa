/*
 * Gives empty bodies to the eight DownloadListener task callbacks (added, queued, started,
 * progress, completed, failed, paused, cancelled), so a subclass overrides only the events it
 * needs; it holds no state.
 */
package com.fenrevel.market.archive;

public class ArchiveListenerAdapter implements DownloadListener {

    @Override
    public void onTaskAdded(ArchiveTask task) {

    }

    @Override
    public void onTaskQueued(ArchiveTask task) {

    }

    @Override
    public void onTaskStarted(ArchiveTask task) {

    }

    @Override
    public void onTaskProgress(ArchiveTask task) {

    }

    @Override
    public void onTaskCompleted(ArchiveTask task) {

    }

    @Override
    public void onTaskFailed(ArchiveTask task) {

    }

    @Override
    public void onTaskPaused(ArchiveTask task) {

    }

    @Override
    public void onTaskCancelled(ArchiveTask task) {

    }
}
