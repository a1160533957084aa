/*
 * Receives download-state broadcasts from the service and passes each bean on to DownloadManager2
 * according to its status. WAIT adds the URL to the active set. PAUSE, FAIL, CANCEL and SUCCESS
 * remove the URL from that set and then notify. RUNNING only reports progress. A missing bean or
 * any other status, such as IDE or INSTALL_SUCCESS, does nothing, and exceptions are swallowed.
 */
package com.calsania.gp.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsania.gp.bean.GpAndroidFrameworkBean;

import common.DownloadManager2;

public class AndroidFrameworkReceiver extends BroadcastReceiver {

    public static final String DATA = "data";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            GpAndroidFrameworkBean bean = intent.getParcelableExtra(DATA);
            if (bean != null) {
                // Only exact single-flag values match a case. A status with more than one bit set
                // matches none of them.
                switch (bean.status) {
                    case GpAndroidFrameworkBean.TYPE_DOWN_RUNNING:
                        DownloadManager2.getInstance().notifyProgress(bean);
                        break;
                    case GpAndroidFrameworkBean.TYPE_DOWN_WAIT:
                        DownloadManager2.getInstance().addActive(bean.url);
                        DownloadManager2.getInstance().notifyWait(bean);
                        break;
                    case GpAndroidFrameworkBean.TYPE_DOWN_PAUSE:
                        DownloadManager2.getInstance().removeActive(bean.url);
                        DownloadManager2.getInstance().notifyPause(bean);
                        break;
                    case GpAndroidFrameworkBean.TYPE_DOWN_FAIL:
                        DownloadManager2.getInstance().removeActive(bean.url);
                        DownloadManager2.getInstance().notifyFail(bean);
                        break;
                    case GpAndroidFrameworkBean.TYPE_DOWN_CANCEL:
                        DownloadManager2.getInstance().removeActive(bean.url);
                        DownloadManager2.getInstance().notifyCancel(bean);
                        break;
                    case GpAndroidFrameworkBean.TYPE_DOWN_SUCCESS:
                        DownloadManager2.getInstance().removeActive(bean.url);
                        DownloadManager2.getInstance().notifySuccess(bean);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The explicit intent targets this receiver class. The bean is stored under DATA, which is the
     * key onReceive reads.
     */
    public static void send(Context context, GpAndroidFrameworkBean bean) {
        Intent intent = new Intent(context, AndroidFrameworkReceiver.class);
        intent.putExtra(DATA, bean);
        context.sendBroadcast(intent);
    }
}
