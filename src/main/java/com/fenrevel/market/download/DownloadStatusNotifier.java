/*
 * Shared hub for download state. Each listener callback is passed on to every registered listener
 * and then to the listeners keyed by the task's url. Task storage goes through DownloadDao, using
 * the application context set by init. An in-memory list of pending urls is kept alongside.
 * Construction calls init, which stores the application at once and, one second later on a new
 * thread, resets the active status of stored tasks.
 */
package com.fenrevel.market.download;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.db.dao.DownloadDao;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.receiver.DownloadReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DownloadStatusNotifier extends ListenerRegistry<DownloadStatusListener> implements DownloadStatusListener {

    private static DownloadStatusNotifier instance;
    private Application mApplication;
    /**
     * Holds each url at most once, in insertion order. The list has no locking of its own.
     */
    private List<String> pendingUrls;

    private DownloadStatusNotifier() {
        pendingUrls = new ArrayList<>();
        // Set to null here only until the init call on the next line stores
        // BoxApplication.instance.
        mApplication = null;
        init(BoxApplication.instance);
    }

    public static DownloadStatusNotifier getInstance() {
        synchronized (DownloadStatusNotifier.class) {
            if (instance == null) {
                instance = new DownloadStatusNotifier();
            }
        }
        return instance;
    }

    /**
     * The application is stored at once, so DAO calls made right after init work. The status reset
     * runs a second later on its own thread, and still runs if the sleep is interrupted. Each call
     * to init starts another reset.
     */
    public void init(Application application) {
        this.mApplication = application;
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                clearTasks();
            }
        }).start();
    }

    public boolean hasPendingUrls() {
        return !pendingUrls.isEmpty();
    }

    public void addPendingUrl(String url) {
        // The contains check keeps the list free of duplicates, so removePendingUrl's single
        // removal clears the url completely.
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url);
        }
    }

    public void removePendingUrl(String url) {
        pendingUrls.remove(url);
    }

    public int pendingUrlCount() {
        return pendingUrls.size();
    }

    /**
     * The anonymous class declared inside this method reports this method as its enclosing method,
     * giving the Method object to invoke on every listener without naming it. The pattern only
     * works when written inside each callback; moved into a shared helper, it would return the
     * helper instead. Global listeners run before url-keyed ones, and taskInfo must be non-null.
     */
    public void onReady(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onWaiting(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onPaused(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onDownloading(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onDownloaded(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onFailed(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onCanceled(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void onInstalled(final DownloadInfo taskInfo) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, taskInfo);
        invokeForKey(taskInfo.url, method, taskInfo);
    }

    public void saveTask(final DownloadInfo taskInfo) {
        DownloadDao.insertDownload(mApplication, taskInfo);
    }

    public DownloadInfo getTaskByUrl(String url) {
        return DownloadDao.getByUrl(mApplication, url);
    }

    public DownloadInfo getTask(final DownloadInfo info) {
        // Returns the record refreshed from the database; DownloadLauncher switches on this
        // object's status rather than on the caller's copy.
        return DownloadDao.refreshStatus(mApplication, info);
    }

    public void removeTask(String url) {
        DownloadDao.deleteByUrl(mApplication, url);
    }

    public void clearTasks() {
        // Resets the status of every active stored task; init runs it at startup.
        DownloadDao.resetActiveStatus(mApplication);
    }

    public void resetActiveStatusForUrl(final String url) {
        DownloadDao.resetActiveStatusForUrl(mApplication, url);
    }

    public List<DownloadInfo> loadAllTasks() {
        return DownloadDao.listActive(mApplication);
    }

    public List<DownloadInfo> loadUnfinishedTasks() {
        return DownloadDao.listCompleted(mApplication);
    }

    /**
     * Removes the listener from the task's url, as a view does before it binds another task; a
     * null task or an empty url does nothing.
     */
    public void dispatchStatus(final DownloadInfo taskInfo, final DownloadStatusListener listener) {
        if (taskInfo != null && !TextUtils.isEmpty(taskInfo.url)) {
            removeKeyedListener(taskInfo.url, listener);
        }
    }

    /**
     * Binds the listener to the task's url for as long as the context lives.
     */
    public void startDownload(Context context, String url, DownloadStatusListener listener) {
        bindToContext(context, url, listener);
    }

    /**
     * Sends the task's current status through DownloadReceiver, like the download engine does.
     */
    public void notifyStatusChanged(DownloadInfo taskInfo) {
        DownloadReceiver.sendDownload(mApplication, taskInfo);
    }

    public boolean isPendingUrl(String url) {
        return pendingUrls.contains(url);
    }
}
