/*
 * Runs PriorityTask objects on a fixed set of worker threads that all take from one shared
 * priority queue, highest priority first. enqueue and cancel change the queue while holding its
 * monitor and call notifyAll, so idle workers wake up and check again. Workers start in their
 * constructor the first time getInstance builds the pool.
 */
package com.fenrevel.market.download;

import java.util.concurrent.PriorityBlockingQueue;

public final class DownloadThreadPool {
    private static final String TAG = "DownloadThreadPool";
    private static DownloadThreadPool instance;
    private final PriorityBlockingQueue<PriorityTask> taskQueue = new PriorityBlockingQueue<>();
    /**
     * Starts itself in the constructor and loops forever. Exceptions and OutOfMemoryError thrown
     * by a task are printed, and the worker goes on to the next task.
     */
    private class WorkerThread extends Thread {

        public WorkerThread() {
            start();
        }

        public void run() {
            while (true) {
                try {
                    PriorityTask task;
                    synchronized (taskQueue) {
                        // Waits on the queue's own monitor and checks again after each wakeup,
                        // because notifyAll wakes every worker and another one may take the task
                        // first. Exceptions thrown while waiting are ignored.
                        while (taskQueue.isEmpty()) {
                            try {
                                taskQueue.wait();
                            } catch (Exception ex) {
                            }
                        }
                        // Takes the head, which is the highest priority under PriorityTask's
                        // reversed ordering. The task then runs outside the lock, so other workers
                        // can dequeue while it runs.
                        task = taskQueue.remove();
                    }

                    if (task != null) {
                        task.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError oe) {
                    oe.printStackTrace();
                }
            }
        }
    }

    /**
     * Read once, when the singleton is built; changing it afterwards does not resize the pool.
     */
    public static int threadCount = 3;
    public WorkerThread[] workers;

    private DownloadThreadPool() {
        workers = new WorkerThread[threadCount];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new WorkerThread();
        }
    }

    public static DownloadThreadPool getInstance() {
        synchronized (DownloadThreadPool.class) {
            if (instance == null) {
                instance = new DownloadThreadPool();
            }
        }
        return instance;
    }

    public void enqueue(PriorityTask task) {
        synchronized (this.taskQueue) {
            this.taskQueue.add(task);
            this.taskQueue.notifyAll();
        }
    }

    /**
     * Removes the task only if no worker has taken it yet, matching with equals. A task that is
     * already running is not stopped.
     */
    public void cancel(PriorityTask task) {
        synchronized (this.taskQueue) {
            this.taskQueue.remove(task);
            this.taskQueue.notifyAll();
        }
    }
}
