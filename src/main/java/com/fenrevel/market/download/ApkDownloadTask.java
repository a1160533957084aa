package com.fenrevel.market.download;

import android.content.Context;

import com.fenrevel.market.application.DownloadApplication;
import com.fenrevel.market.receiver.DownloadReceiver;
import com.fenrevel.market.util.NetworkState;
import com.fenrevel.market.util.StorageUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one APK on a DownloadThreadPool worker, the game twin of archive.DownloadTask: it
 * resumes from the bytes already on disk with an HTTP Range request. Each change is saved in the
 * downloads table and broadcast to DownloadReceiver. Status codes set here: 8 waiting,
 * 4 downloading, 16 paused, 32 failed, 64 cancelled, 128 completed.
 */
public class ApkDownloadTask extends PriorityTask {
    private static final int TYPE_NORMAL = 1;  // 正常状态
    private static final int TYPE_PAUSE = 2;  // 暂停状态
    private static final int TYPE_CANCEL = 3; // 取消状态

    private static final int RETRY_TIMEOUT = 60 * 1000; // 判定异常重新访问时间范围
    private static final int RETRY_INTERVAL = 10 * 1000; // 重新访问时间间隔
    private long firstRetryTime = 0;
    private long lastRetryTime = 0;

    private volatile int mType = TYPE_NORMAL;
    private Context mContext;
    private DownloadInfo task;

    public ApkDownloadTask(Context context, DownloadInfo info) {
        this.mContext = context;
        // The worker changes its own copy; screens get copies through DownloadReceiver.
        DownloadInfo task = new DownloadInfo();
        task.copyFrom(info);
        this.task = task;

        // A fully downloaded file means starting over: the old file is removed.
        if (task.status == 128 || (task.downloadedBytes > 0 && task.downloadedBytes == task.totalBytes)) {
            task.downloadedBytes = 0;
            new File(task.filePath).delete();
        }

        task.status = 8;  // 等待状态
        task.speed = 0;
        task.startTime = System.currentTimeMillis();
        report();
    }

    public DownloadInfo getInfo() {
        return task;
    }

    /**
     * Waiting or downloading.
     */
    public boolean isActive() {
        return isRunning() && (task.status == 8 || task.status == 4);
    }

    /**
     * Only sets a flag; the read loop stops at its next check and reports 16 with the bytes kept.
     */
    public void pause() {
        mType = TYPE_PAUSE;
    }

    public void cancel() {
        mType = TYPE_CANCEL;
    }

    /**
     * Reports the end of a task that a worker never took.
     */
    public void stopQueued() {
        task.speed = 0;
        if (TYPE_CANCEL == mType) {
            task.status = 64;
        } else {
            task.status = 16;
        }
        report();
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

        File file = new File(task.filePath);
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // The resume point is the on-disk length; a missing file gives 0.
            task.downloadedBytes = file.exists() ? file.length() : 0;
            if (task.totalBytes > 1 && task.downloadedBytes >= task.totalBytes) {
                file.delete();
                task.downloadedBytes = 0;
            }

            /*------------- 获取磁盘可用字节并判断是否可以下载 -------------*/
            if (StorageUtils.getAvailableStorageBytes(mContext) <= task.totalBytes - task.downloadedBytes) {
                task.status = 32;  // 下载失败
                task.message = "空间不足";
                notifyIfRunning();
                return false;
            }

            URL url = new URL(task.url.replaceAll(" ", "%20"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(12 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", task.url);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Range", "bytes=" + task.downloadedBytes + "-");  // 设置传输的开始字节位置
            conn.setRequestProperty("Connection", "Keep-Alive");

            is = conn.getInputStream();
            int code = conn.getResponseCode();
            long length = conn.getContentLength();
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // The server sent the whole file: start over from byte 0.
                task.downloadedBytes = 0;
            }
            if (length > 0) {
                task.totalBytes = task.downloadedBytes + length;
            }
            task.status = 4;  // 设置任务处于下载的状态
            notifyIfRunning();

            byte[] buffer = new byte[1048576];
            int len;
            randomAccessFile = new RandomAccessFile(file, "rw");
            randomAccessFile.setLength(task.downloadedBytes);
            randomAccessFile.seek(task.downloadedBytes);  // 设置开始下载位置

            long lastNotifyTime = System.currentTimeMillis();  // 最后汇报下载进度时间
            long lastUpdateTime = lastNotifyTime;  // 最后更新下载速度时间
            long readBytes = 0;
            while (isRunning() && (len = is.read(buffer, 0, buffer.length)) != -1) {
                if (!isRunning()) {
                    break;
                }
                randomAccessFile.write(buffer, 0, len);
                task.downloadedBytes += len;
                readBytes += len;

                long currTime = System.currentTimeMillis();
                if (currTime - lastUpdateTime >= 1000) {
                    task.speed = readBytes * 1000 / (currTime - lastUpdateTime);
                    lastUpdateTime = currTime;
                    readBytes = 0;
                }
                if (currTime - lastNotifyTime >= 750) {
                    notifyIfRunning();
                    lastNotifyTime = currTime;
                }
            }

            randomAccessFile.close();
            randomAccessFile = null;
            is.close();
            is = null;

            if (!reportIfStopped()) {
                task.totalBytes = task.downloadedBytes;
                task.completedTime = System.currentTimeMillis();
                task.status = 128;  // 下载完成
                report();
                DownloadApplication.onDownloadCompleted(mContext, task);
            }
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
            if (isRunning() && NetworkState.getInstance().isWifiConnected()) {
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
                    return execute(); // 递归下载
                }
            }

            if (!reportIfStopped()) {
                task.status = 32; // 下载失败
                task.message = "网络异常";
                report();
            }
        }
        return false;
    }

    /**
     * A paused or cancelled task reports that state; false when it was neither.
     */
    private boolean reportIfStopped() {
        task.speed = 0;
        if (TYPE_PAUSE == mType) {
            task.status = 16;
        } else if (TYPE_CANCEL == mType) {
            task.status = 64;
        } else {
            return false;
        }
        report();
        return true;
    }

        private void notifyIfRunning() {
        if (isRunning()) {
            report();
        }
    }

    /**
     * Saves the record (a cancelled one is removed with its file) and broadcasts a copy of it.
     */
    private void report() {
        if (64 == task.status) {
            DownloadStatusNotifier.getInstance().removeTask(task.url);
            new File(task.filePath).delete();
        } else {
            DownloadStatusNotifier.getInstance().saveTask(task);
        }
        DownloadInfo copy = new DownloadInfo();
        copy.copyFrom(task);
        DownloadReceiver.sendDownload(mContext, copy);
    }

    private boolean isRunning() {
        return TYPE_NORMAL == mType;
    }
}
