package common;

import com.calsania.gp.bean.GpAndroidFrameworkBean;

/**
 * State changes of one framework download task.
 */
public interface DownloadListener {
    void onPrepare(GpAndroidFrameworkBean bean);

    void onWait(GpAndroidFrameworkBean bean);

    void onStart(GpAndroidFrameworkBean bean);

    void onProgress(GpAndroidFrameworkBean bean);

    void onSuccess(GpAndroidFrameworkBean bean);

    void onFail(GpAndroidFrameworkBean bean);

    void onPause(GpAndroidFrameworkBean bean);

    void onCancel(GpAndroidFrameworkBean bean);
}
