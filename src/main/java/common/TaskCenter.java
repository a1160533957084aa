package common;

import com.fenrevel.market.download.DownloadThreadPool;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Framework download tasks by url; an added task is queued on the download thread pool.
 */
public class TaskCenter {
    private static TaskCenter instance;
    private final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static synchronized TaskCenter getInstance() {
        if (instance == null) {
            instance = new TaskCenter();
        }
        return instance;
    }

    public void addTask(String url, DownloadTask task) {
        tasks.put(url, task);
        DownloadThreadPool.getInstance().enqueue(task);
    }

    /**
     * A task still waiting in the queue leaves it; one already running goes on.
     */
    public void removeTask(String url) {
        DownloadTask task = tasks.remove(url);
        if (task != null) {
            DownloadThreadPool.getInstance().cancel(task);
        }
    }
}
