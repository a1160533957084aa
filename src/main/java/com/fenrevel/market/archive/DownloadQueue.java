/*
 * Runs PriorityTask objects on a fixed pool of worker threads created with the singleton, each
 * starting itself in its constructor. enqueue and remove change the queue under its monitor and
 * wake waiting workers; a worker waits while the queue is empty, takes the head task and executes
 * it outside the lock.
 */
package com.fenrevel.market.archive;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 下载任务队列
 */

public final class DownloadQueue {
    /**
     * Read only when the singleton builds its workers array, so changing it after the first
     * getInstance does not resize the pool.
     */
    public static int THREAD_COUNT = 3;
    private static DownloadQueue instance;

    private final PriorityBlockingQueue<PriorityTask> taskQueue = new PriorityBlockingQueue<PriorityTask>();
    public DownloadWorker[] workers = new DownloadWorker[THREAD_COUNT];

    public static DownloadQueue getInstance() {
        synchronized (DownloadQueue.class) {
            if (instance == null) {
                instance = new DownloadQueue();
            }
            return instance;
        }
    }

    private DownloadQueue() {
        for (int i = 0, len = workers.length; i < len; i++)
            workers[i] = new DownloadWorker();
    }

    public void enqueue(PriorityTask task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
            taskQueue.notifyAll();
        }
    }

    public void remove(PriorityTask task) {
        synchronized (taskQueue) {
            taskQueue.remove(task);
            taskQueue.notifyAll();
        }
    }

    private class DownloadWorker extends Thread {
        public DownloadWorker() {
            this.start();
        }

        @Override
        public void run() {
            // 任务抛出异常后继续处理后面的任务
            while (true) {
                try {
                    while (true) {
                        PriorityTask task = null;
                        synchronized (taskQueue) {
                            // The loop rechecks emptiness after each wake-up, since another worker
                            // may take the task first or remove may empty the queue.
                            while (taskQueue.isEmpty()) {
                                try {
                                    taskQueue.wait();
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                            task = taskQueue.remove();
                        }
                        // Running execute outside the lock lets other workers dequeue meanwhile;
                        // its return value is ignored, and an exception reaches the outer catch.
                        if (task != null) task.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
