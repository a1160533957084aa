/*
 * Downloads one ArchiveTask over HTTP into its local file, resuming from the bytes already on
 * disk, saves most state changes through DownloadManager.saveTask and reports them to an optional
 * DownloadListener. pause and cancel flip a volatile flag that the read loop in execute checks
 * around each chunk. Failures while on Wi-Fi are retried by recursive execute calls inside a fixed
 * window, and every path through execute returns false, so callers learn the outcome from
 * task.status and the callbacks.
 */
package com.fenrevel.market.archive;

import android.content.Context;

import com.fenrevel.market.util.NetworkState;
import com.fenrevel.market.util.StorageUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends PriorityTask {
    private static final int TYPE_NORMAL = 1;  // 正常状态
    private static final int TYPE_PAUSE = 2;  // 暂停状态
    private static final int TYPE_CANCEL = 3; // 取消状态

    /**
     * Both stay 0 until the first caught exception; firstRetryTime is never cleared afterwards, so
     * the retry window counts from this object's first failure even if later reads succeed.
     */
    private long firstRetryTime = 0;
    private long lastRetryTime = 0;
    private static final int RETRY_TIMEOUT = 60 * 1000; // 判定异常重新访问时间范围
    private static final int RETRY_INTERVAL = 10 * 1000; // 重新访问时间间隔
    public DownloadListener listener;

    /**
     * Only pause and cancel change it, and neither restores TYPE_NORMAL, so a stopped DownloadTask
     * never runs again; volatile lets the read loop see the change from another thread.
     */
    private volatile int mType = TYPE_NORMAL;
    private Context mContext;
    private ArchiveTask task;

    public DownloadTask(Context context, ArchiveTask task, DownloadListener listener) {
        this.mContext = context;
        this.listener = listener;

        // Zero bytes, or a count equal to totalBytes, means a fresh start: the counter is zeroed
        // and any file deleted. Example: totalBytes 5000 with downloadedBytes 5000 removes the
        // finished file and downloads it again.
        if (task.downloadedBytes == 0 || task.downloadedBytes == task.totalBytes) {
            task.downloadedBytes = 0;
            File file = new File(task.filePath);
            file.delete();
        }

        task.status = 8;  // 等待状态
        task.startTime = System.currentTimeMillis();  // 任务开始时间
        DownloadManager.getInstance().saveTask(task);
        notifyQueued(task);

        this.task = task;
    }

    public void pause() {
        mType = TYPE_PAUSE;
    }

    public void cancel() {
        mType = TYPE_CANCEL;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean execute() throws InterruptedException {
        if (!isRunning()) {
            return false;
        }

        if (task.status == 128) {  // 下载完成
            task.downloadedBytes = 0;
            task.status = 8;
            File file = new File(task.filePath);
            file.delete();
        }

        /* 获取下载文件 File 对象 */
        File file = new File(task.filePath);
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            if (!file.exists()) {
                task.downloadedBytes = 0;
            }
            // File.length returns 0 for a missing file, so the bytes on disk, not the stored
            // count, decide the resume offset.
            task.downloadedBytes = file.length();   // 获取当前任务已下载的字节数

            // 下载文件的已下载文件字节大于等于下载的文件字节，判断为文件异常，删除重新下载
            if (task.downloadedBytes >= task.totalBytes) {
                file.delete();
                task.downloadedBytes = 0;
            }

            /*------------- 获取磁盘可用字节并判断是否可以下载 -------------*/
            if (StorageUtils.getAvailableStorageBytes(mContext) <= task.totalBytes - task.downloadedBytes) {
                task.status = 32;  // 下载失败
                task.message = "空间不足";
                notifyFailed(task);
                return false;
            }

            URL url = new URL(task.url.replaceAll(" ", "%20"));   // URL 中的空格需要转义
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(12 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty(
                    "Accept",
                    "image/gif, image/jpeg, image/pjpeg, image/pjpeg, "
                            + "application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", task.url);
            conn.setRequestProperty("Charset", "UTF-8");
            // Example: 2048 bytes on disk sends Range: bytes=2048-, asking for everything from
            // offset 2048 on.
            conn.setRequestProperty("Range", "bytes=" + task.downloadedBytes
                    + "-");  // 设置传输的开始字节位置
            conn.setRequestProperty(
                    "User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            conn.setRequestProperty("Connection", "Keep-Alive");

            is = conn.getInputStream();
            if (task.downloadedBytes > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The server sent the whole body, so writing starts again from byte 0.
                task.downloadedBytes = 0;
                file.delete();
            }
            task.status = 4;  // 设置任务处于下载的状态
            // Status 4 is saved and reported before any byte is written, so a download that fails
            // next has still reported started.
            notifyStarted(task);

            byte[] buffer = new byte[1048576];
            int len;
            // Mode rw recreates the file if it was deleted above, and seeking to the offset keeps
            // the bytes already on disk by writing after them.
            randomAccessFile = new RandomAccessFile(file, "rw");
            randomAccessFile.seek(task.downloadedBytes);  // 设置开始下载位置

/**************************************************************** 下载模块核心代码 *****************************************************/
            /*----------------------- 循环从 InputStream 输入字节到缓冲区 ---------------------*/
            long lastNotifyTime = System.currentTimeMillis();  // 最后汇报下载进度时间
            long lastUpdateTime = 0;  // 最后更新下载速度时间
            long readedBytes = 0;
            // isRunning is checked before each read and again after it, so a chunk that arrives
            // after pause or cancel is dropped rather than written.
            while (isRunning() && (len = is.read(buffer, 0, buffer.length)) != -1) {
                if (isRunning()) {
                    randomAccessFile.write(buffer, 0, len);
                    task.downloadedBytes += len;

                    readedBytes += len;
                    long currTime = System.currentTimeMillis();
                    // Once more than a second has passed, resumeTime receives the bytes read since
                    // the last update, so it holds bytes per window, not exactly per second; since
                    // lastUpdateTime starts at 0, the first chunk is stored at once. Example:
                    // 3145728 bytes over a 1.2 s window stores 3145728.
                    if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                        task.resumeTime = readedBytes;
                        lastUpdateTime = currTime;
                        readedBytes = 0;
                    }

                    /*---------- 更新汇报任务的下载状态 ----------*/
                    if (currTime - lastNotifyTime >= 750) {
                        notifyProgress(task);
                        lastNotifyTime = currTime;
                    }
                } else {
                    break;
                }
            }

            // Reaching end of stream while mType is still TYPE_NORMAL counts as completion, with
            // endTime stamped.
            if (TYPE_PAUSE == mType) {  // 暂停的话则将状态更改为 paused
                task.status = 16;
                notifyPaused(task);
            } else if (TYPE_CANCEL == mType) {
                task.status = 64;  // 已取消
                notifyCancelled(task);
            } else if (TYPE_NORMAL == mType) {
                task.endTime = System.currentTimeMillis();
                task.status = 128;  // 下载完成
                notifyCompleted(task);
            }

            randomAccessFile.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (null != randomAccessFile) {
                    randomAccessFile.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            /*--------- 网络异常时，在时限内按间隔自动重新连接 -------- */
            if (NetworkState.getInstance().isWifiConnected()) {
                long currentTime = System.currentTimeMillis();
                if (0 == firstRetryTime) {
                    firstRetryTime = currentTime;
                    lastRetryTime = firstRetryTime;
                    return execute();
                } else if (currentTime - firstRetryTime <= RETRY_TIMEOUT - RETRY_INTERVAL) {
                    long tempTime = currentTime - lastRetryTime;
                    if (tempTime < RETRY_INTERVAL) {
                        Thread.sleep(RETRY_INTERVAL - tempTime);
                    }
                    lastRetryTime = System.currentTimeMillis();
                    // Each retry is a nested call, adding one stack frame per attempt; an
                    // interrupted sleep above throws out of execute instead.
                    return execute(); // 递归下载
                }
            }

            /*--------- 连接异常判定状态为 Failed -------- */
            task.status = 32; // 下载失败
            task.message = "网络异常";
            notifyFailed(task);   // 将下载状态返回
        }
        return false;
    }

    /**
     * Paused and cancelled notices skip the isRunning guard because mType has already left
     * TYPE_NORMAL when they are sent; the paused state is saved, the cancelled one is not.
     */
    public void notifyPaused(ArchiveTask ArchiveTask) {
        DownloadManager.getInstance().saveTask(ArchiveTask);
        if (listener != null) {
            listener.onTaskPaused(ArchiveTask);
        }
    }

    public void notifyCancelled(ArchiveTask downloadTask) {
        if (listener != null) {
            listener.onTaskCancelled(downloadTask);
        }
    }

    /**
     * This and the notify methods below send nothing once paused or cancelled, so no progress or
     * failure follows a stop.
     */
    private void notifyStarted(ArchiveTask ArchiveTask) {
        if (!isRunning()) {
            return;
        }
        DownloadManager.getInstance().saveTask(ArchiveTask);
        if (listener != null) {
            listener.onTaskStarted(ArchiveTask);
        }
    }

    private void notifyQueued(ArchiveTask ArchiveTask) {
        if (!isRunning()) {
            return;
        }
        if (listener != null) {
            listener.onTaskQueued(ArchiveTask);
        }
    }

    private void notifyProgress(ArchiveTask ArchiveTask) {
        if (!isRunning()) {
            return;
        }
        DownloadManager.getInstance().saveTask(ArchiveTask);
        if (listener != null) {
            listener.onTaskProgress(ArchiveTask);
        }
    }

    private void notifyCompleted(ArchiveTask ArchiveTask) {
        if (!isRunning()) {
            return;
        }
        DownloadManager.getInstance().saveTask(ArchiveTask);
        if (listener != null) {
            listener.onTaskCompleted(ArchiveTask);
        }
    }

    private void notifyFailed(ArchiveTask ArchiveTask) {
        if (!isRunning()) {
            return;
        }
        DownloadManager.getInstance().saveTask(ArchiveTask);
        if (listener != null) {
            listener.onTaskFailed(ArchiveTask);
        }
    }

    private boolean isRunning() {
        return TYPE_NORMAL == mType;
    }
}
