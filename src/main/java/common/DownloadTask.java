package common;

import android.content.Context;

import com.calsania.gp.bean.GpAndroidFrameworkBean;
import com.fenrevel.market.download.PriorityTask;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one framework bean to its savePath on a download pool worker, resuming from the bytes
 * on disk, and reports each state to its listener.
 */
public class DownloadTask extends PriorityTask {
    public DownloadListener listener;
    private final GpAndroidFrameworkBean bean;
    private volatile boolean paused;
    private volatile boolean cancelled;

    public DownloadTask(Context context, GpAndroidFrameworkBean bean, DownloadListener listener) {
        this.bean = bean;
        this.listener = listener;
        bean.status = GpAndroidFrameworkBean.TYPE_DOWN_WAIT;
        bean.startTime = System.currentTimeMillis();
        DownloadManager2.getInstance().updateBean(bean);
        if (listener != null) {
            listener.onWait(bean);
        }
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean execute() throws InterruptedException {
        if (paused || cancelled) {
            return false;
        }
        try (RandomAccessFile out = new RandomAccessFile(new File(bean.savePath), "rw")) {
            bean.currentBytes = out.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(bean.url).openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(12 * 1000);
            conn.setRequestProperty("Range", "bytes=" + bean.currentBytes + "-");
            // A server that ignores the range sends the whole file again
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                bean.currentBytes = 0;
                out.setLength(0);
            }
            bean.setTotalBytes(bean.currentBytes + conn.getContentLengthLong());
            out.seek(bean.currentBytes);
            bean.status = GpAndroidFrameworkBean.TYPE_DOWN_RUNNING;
            DownloadManager2.getInstance().updateBean(bean);
            if (listener != null) {
                listener.onStart(bean);
            }
            try (InputStream is = conn.getInputStream()) {
                byte[] buffer = new byte[64 * 1024];
                long lastNotifyTime = System.currentTimeMillis();
                long lastBytes = bean.currentBytes;
                int len;
                while (!paused && !cancelled && (len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    bean.currentBytes += len;
                    long now = System.currentTimeMillis();
                    if (now - lastNotifyTime >= 750) {
                        bean.speed = (bean.currentBytes - lastBytes) * 1000 / (now - lastNotifyTime);
                        lastNotifyTime = now;
                        lastBytes = bean.currentBytes;
                        notify(GpAndroidFrameworkBean.TYPE_DOWN_RUNNING);
                    }
                }
            } catch (Exception e) {
                conn.disconnect();
                throw e;
            }
            if (cancelled) {
                bean.status = GpAndroidFrameworkBean.TYPE_DOWN_CANCEL;
            } else if (paused) {
                bean.status = GpAndroidFrameworkBean.TYPE_DOWN_PAUSE;
            } else {
                bean.completeTime = System.currentTimeMillis();
                bean.status = GpAndroidFrameworkBean.TYPE_DOWN_SUCCESS;
            }
        } catch (Exception e) {
            bean.errorMsg = e.getMessage();
            bean.status = GpAndroidFrameworkBean.TYPE_DOWN_FAIL;
        }
        notify(bean.status);
        return false;
    }

    /**
     * Saves the bean (a cancelled one is deleted by the service), then calls the listener method
     * of the status.
     */
    private void notify(int status) {
        if (status != GpAndroidFrameworkBean.TYPE_DOWN_CANCEL) {
            DownloadManager2.getInstance().updateBean(bean);
        }
        DownloadListener l = listener;
        if (l == null) {
            return;
        }
        switch (status) {
            case GpAndroidFrameworkBean.TYPE_DOWN_RUNNING:
                l.onProgress(bean);
                break;
            case GpAndroidFrameworkBean.TYPE_DOWN_PAUSE:
                l.onPause(bean);
                break;
            case GpAndroidFrameworkBean.TYPE_DOWN_CANCEL:
                l.onCancel(bean);
                break;
            case GpAndroidFrameworkBean.TYPE_DOWN_SUCCESS:
                l.onSuccess(bean);
                break;
            default:
                l.onFail(bean);
        }
    }
}
