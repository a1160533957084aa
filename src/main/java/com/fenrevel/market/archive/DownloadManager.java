/*
 * Coordinates archive downloads as a lazily created singleton: it forwards each DownloadListener
 * event to registered listeners, keeps an in-memory list of pending urls, and persists ArchiveTask
 * records through ArchiveDao with the stored Application. Creating the instance runs init, which
 * about one second later resets active task statuses on a background thread.
 */
package com.fenrevel.market.archive;

import android.app.Application;
import android.text.TextUtils;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.db.dao.ArchiveDao;
import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理器类
 */

public class DownloadManager extends ListenerRegistry<DownloadListener> implements
        DownloadListener {

    private static DownloadManager instance = null;   // 单例模式
    /**
     * A plain ArrayList with no locking, kept free of duplicates by addPendingUrl and held only in
     * memory.
     */
    private List<String> pendingUrls = new ArrayList<>();  // 预下载任务列表
    private Application mApplication = null;

    /*------------------------------汇报状态--------------------------------*/

    @Override
    public void onTaskAdded(final ArchiveTask downloadTask) {
        // 通过反射取得当前回调方法，分发给全部监听器及该地址的监听器
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        // downloadTask.url is read with no null check, so a null task throws NullPointerException
        // here after invokeAll has run.
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskQueued(final ArchiveTask downloadTask) {
        // Each callback repeats this lookup because getEnclosingMethod yields the method enclosing
        // the anonymous class; moving it into a shared helper would yield the helper instead.
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskStarted(final ArchiveTask downloadTask) {
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskProgress(final ArchiveTask downloadTask) {
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskFailed(final ArchiveTask downloadTask) {
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskPaused(final ArchiveTask downloadTask) {
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskCancelled(final ArchiveTask downloadTask) {
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    @Override
    public void onTaskCompleted(final ArchiveTask downloadTask) {
        final Method m = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(m, downloadTask);
        invokeForKey(downloadTask.url, m, downloadTask);
    }

    private DownloadManager() {
        // Reads the static BoxApplication.instance, so if that field is still null on the first
        // getInstance, mApplication stays null.
        init(BoxApplication.instance);
    }

    public static DownloadManager getInstance() {
        // Locks on every call, even after creation, so concurrent first calls build only one
        // instance.
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager();
            }
            return instance;
        }
    }

    /**
     * 初始化重启任务
     */
    public void init(Application app) {
        mApplication = app;

        // restoreTasks runs on a new thread after a one-second sleep, so init returns at once; an
        // interrupt only cuts the wait short.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                restoreTasks();
            }
        }).start();
    }

    /*------------------------------更改任务状态--------------------------------*/
    /**
     * 判断是否有预下载任务
     */
    public boolean hasPendingUrls(){
        return !pendingUrls.isEmpty();
    }

    /**
     * 添加预下载任务
     */
    public void addPendingUrl(String url){
        // contains scans the list, so a duplicate url is dropped; a null url can be stored once
        // like any other value.
        if (!pendingUrls.contains(url))
            pendingUrls.add(url);
    }

    /**
     * 删除预下载任务
     */
    public void removePendingUrl(String url){
        // Removes the first match, which is the only one given addPendingUrl's duplicate check; an
        // absent url changes nothing.
        pendingUrls.remove(url);
    }

    /**
     * 获取预下载任务数量
     */
    public int getPendingUrlCount(){
        return pendingUrls.size();
    }

    /**
     * DownloadTask calls this for the same task repeatedly: when queued, started, on progress
     * reports and at the end.
     */
    public void saveTask(ArchiveTask downloadTask) {
        ArchiveDao.insertArchive(mApplication, downloadTask);
    }

    public ArchiveTask getTask(String url) {
        return ArchiveDao.getByUrl(mApplication, url);
    }

    public void removeTask(String url) {
        ArchiveDao.deleteByUrl(mApplication, url);
    }

    public void restoreTasks() {
        ArchiveDao.resetActiveStatus(mApplication);
    }

    public void startTask(ArchiveTask downloadTask, final DownloadListener listener) {
        // TextUtils.isEmpty treats null and empty urls alike, so neither reaches
        // removeKeyedListener.
        if (downloadTask != null && !TextUtils.isEmpty(downloadTask.url)) {
            removeKeyedListener(downloadTask.url, listener);
        }
    }
}
