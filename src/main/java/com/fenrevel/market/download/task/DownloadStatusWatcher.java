/*
 * Fetches a download task's status on a background thread and reports it to a listener through a
 * handler. start2 increments a generation counter and starts a thread that calls
 * DownloadLauncher.queryStatus. Any of the four status callbacks hands the result to deliver,
 * which keeps it only if no newer start2 has run, stores it in taskInfo and posts this object to
 * mHandler. run then executes there, ignores the result unless its URL matches the listener's, and
 * picks a listener callback from the status code. listener must be set before a result arrives,
 * since run dereferences it.
 */
package com.fenrevel.market.download.task;

import android.os.Handler;

import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadLauncher;
import com.fenrevel.market.download.DownloadStatusAdapter;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.util.HandlerUtils;

public class DownloadStatusWatcher implements Runnable {

    public DownloadInfo taskInfo;
    private StatusListener listener;
    private Handler mHandler;
    /**
     * Counts start2 calls, and each query carries the value it was given. Example: two calls carry
     * 1 and 2, so a late answer carrying 1 is dropped by deliver.
     */
    private int mGeneration;

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setTaskInfo(DownloadInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        // A result for a different URL than the listener currently reports is dropped, and case is
        // not significant in the comparison.
        if (!this.taskInfo.url.equalsIgnoreCase(this.listener.getDownUrl())) {
            return;
        }
        switch (this.taskInfo.status) {
            case 4:
                this.listener.onPaused(this.taskInfo);
                return;
            case 8:
                this.listener.onWaiting(this.taskInfo);
                return;
            case 16:
            case 32:
                this.listener.onFailed(this.taskInfo);
                return;
            default:
                this.listener.onReady(this.taskInfo);
                return;
        }
    }

    /**
     * Queries the task status on a background thread and posts the result to the handler.
     */
    public void start2(final DownloadInfo info) {
        final int generation;
        // This takes the same lock as deliver, so a stale answer cannot post between the increment
        // and the removal call.
        synchronized (this) {
            generation = ++this.mGeneration;
            HandlerUtils.removeCallback(this.mHandler, this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadLauncher.queryStatus(info, new DownloadStatusAdapter() {
                    @Override
                    public void onReady(DownloadInfo info) {
                        deliver(generation, info);
                    }

                    @Override
                    public void onFailed(DownloadInfo info) {
                        deliver(generation, info);
                    }

                    @Override
                    public void onWaiting(DownloadInfo info) {
                        deliver(generation, info);
                    }

                    @Override
                    public void onPaused(DownloadInfo info) {
                        deliver(generation, info);
                    }
                });
            }
        }).start();
    }

    private synchronized void deliver(int generation, DownloadInfo info) {
        if (generation != this.mGeneration) {
            return;
        }
        this.taskInfo = info;
        HandlerUtils.post(this.mHandler, this);
    }

    public interface StatusListener extends DownloadStatusListener {
        String getDownUrl();
    }
}
