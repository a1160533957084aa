/*
 * Runs download tasks that arrive as intents. sendTask, sendPauseAll, sendPauseItem and
 * sendCancelItem start the service with extras, and onStart dispatches on the ACTION extra. An
 * intent with no known action is treated as a new task built from the DATA bean. taskMap holds one
 * DownloadTask per URL and is mirrored into TaskCenter. The listener rebroadcasts state changes to
 * AndroidFrameworkReceiver and clears the URL from both maps on success or failure.
 */
package com.calsania.gp.framework;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.calsania.gp.bean.GpAndroidFrameworkBean;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import common.DownloadListener;
import common.DownloadManager2;
import common.DownloadTask;
import common.TaskCenter;

public class AndroidFrameworkService extends Service {

    public static final String TAG = "AndroidFrameworkService";

    public static final String URL = "url";
    public static final String DATA = "data";
    public static final String ACTION = "ACTION";
    public static final String PAUSE_ALL_ACTION = "ACTION_PAUSE_ALL";
    public static final String PAUSE_ITEM_ACTION = "ACTION_PAUSE_ITEM";
    public static final String CANCEL_ITEM_ACTION = "ACTION_CANCEL_ITEM";

    private Context mContext;
    /**
     * Keyed by URL. A URL must leave this map before startTask will create a new task for it.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    /**
     * onPrepare is the only callback that sends nothing. onPause and onCancel do not touch the
     * maps, because pauseItem and cancelItem remove the entries themselves.
     */
    private DownloadListener listener = new DownloadListener() {
        @Override
        public void onPrepare(GpAndroidFrameworkBean bean) {
        }

        @Override
        public void onWait(GpAndroidFrameworkBean bean) {
            AndroidFrameworkReceiver.send(mContext, bean);
        }

        @Override
        public void onStart(GpAndroidFrameworkBean bean) {
            AndroidFrameworkReceiver.send(mContext, bean);
        }

        @Override
        public void onProgress(GpAndroidFrameworkBean bean) {
            AndroidFrameworkReceiver.send(mContext, bean);
        }

        @Override
        public void onSuccess(GpAndroidFrameworkBean bean) {
            // Removes the URL from both TaskCenter and taskMap before broadcasting, so the same
            // URL can be submitted again.
            TaskCenter.getInstance().removeTask(bean.url);
            removeTask(bean.url);
            AndroidFrameworkReceiver.send(mContext, bean);
        }

        @Override
        public void onFail(GpAndroidFrameworkBean bean) {
            TaskCenter.getInstance().removeTask(bean.url);
            removeTask(bean.url);
            AndroidFrameworkReceiver.send(mContext, bean);
        }

        @Override
        public void onPause(GpAndroidFrameworkBean bean) {
            AndroidFrameworkReceiver.send(mContext, bean);
        }

        @Override
        public void onCancel(GpAndroidFrameworkBean bean) {
            AndroidFrameworkReceiver.send(mContext, bean);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The default onStartCommand calls this method, so every startService intent is handled here.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            String ACTION = intent.getStringExtra(AndroidFrameworkService.ACTION);
            if (PAUSE_ALL_ACTION.equals(ACTION)) {
                pauseAll();
            } else if (PAUSE_ITEM_ACTION.equals(ACTION)) {
                pauseItem(intent.getStringExtra(URL));
            } else if (CANCEL_ITEM_ACTION.equals(ACTION)) {
                cancelItem(intent.getStringExtra(URL));
            } else {
                try {
                    // A missing DATA extra gives a null bean. startTask then throws on bean.url,
                    // and the catch below absorbs it.
                    GpAndroidFrameworkBean bean = intent.getParcelableExtra(DATA);
                    startTask(this, bean);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A URL that already has a task is ignored: no new task, no TaskCenter change and no callback.
     */
    private synchronized void startTask(Context context, GpAndroidFrameworkBean bean) {
        String url = bean.url;
        if (!taskMap.containsKey(url)) {
            DownloadTask task = new DownloadTask(context, bean, this.listener);
            TaskCenter.getInstance().addTask(bean.url, task);
            taskMap.put(url, task);
        }
    }

    /**
     * Delegates to DownloadManager2 and leaves taskMap unchanged.
     */
    private synchronized void pauseAll() {
        if (taskMap != null) {
            DownloadManager2.getInstance().pauseAll();
        }
    }

    /**
     * Removes the task from both maps and clears its listener field before calling cancel(). The
     * cancel broadcast is then built here from the stored bean, with currentBytes reset to 0 and
     * the saved file deleted.
     */
    private synchronized void cancelItem(String url) {
        try {
            DownloadTask task = taskMap.remove(url);
            TaskCenter.getInstance().removeTask(url);
            if (task != null) {
                task.listener = null;
                task.cancel();
            }
            // The stored bean is read before deleteBean removes it.
            GpAndroidFrameworkBean data = DownloadManager2.getInstance().getBean(url);
            DownloadManager2.getInstance().deleteBean(url);
            data.status = GpAndroidFrameworkBean.TYPE_DOWN_CANCEL;
            data.currentBytes = 0;
            if (data != null) {
                if (!TextUtils.isEmpty(data.savePath)) {
                    new File(data.savePath).delete();
                }
                this.listener.onCancel(data);
            }
        } catch (Exception e) {
        }
    }

    private synchronized void removeTask(String url) {
        taskMap.remove(url);
    }

    /**
     * Unlike cancelItem, this keeps the task's listener and the file on disk. The stored bean is
     * saved with PAUSE status, and a bean with an empty URL gets no update or broadcast.
     */
    private synchronized void pauseItem(String url) {
        try {
            DownloadTask task = taskMap.remove(url);
            TaskCenter.getInstance().removeTask(url);
            if (task != null) {
                task.pause();
            }

            GpAndroidFrameworkBean data = DownloadManager2.getInstance().getBean(url);
            if (data != null && !TextUtils.isEmpty(data.url)) {
                data.status = GpAndroidFrameworkBean.TYPE_DOWN_PAUSE;
                DownloadManager2.getInstance().updateBean(data);
                this.listener.onPause(data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each sender starts the service with an intent, and onStart handles it.
     */
    public static final void sendPauseAll(Context context) {
        Intent intent = new Intent(context, AndroidFrameworkService.class);
        intent.putExtra(ACTION, PAUSE_ALL_ACTION);
        context.startService(intent);
    }

    public static final void sendPauseItem(Context context, String url) {
        Intent intent = new Intent(context, AndroidFrameworkService.class);
        intent.putExtra(ACTION, PAUSE_ITEM_ACTION);
        intent.putExtra(URL, url);
        context.startService(intent);
    }

    public static final void sendCancelItem(Context context, String url) {
        Intent intent = new Intent(context, AndroidFrameworkService.class);
        intent.putExtra(ACTION, CANCEL_ITEM_ACTION);
        intent.putExtra(URL, url);
        context.startService(intent);
    }

    /**
     * Puts no ACTION extra, so onStart takes the new-task branch.
     */
    public static final void sendTask(Context context, GpAndroidFrameworkBean data) {
        Intent intent = new Intent(context, AndroidFrameworkService.class);
        intent.putExtra(DATA, data);
        context.startService(intent);
    }
}
