package common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsania.gp.bean.GpAndroidFrameworkBean;
import com.calsania.gp.bean.GpAndroidFrameworkExtBean;
import com.calsania.gp.framework.AndroidFrameworkService;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.db.table.DownloadTable;
import com.fenrevel.market.observer.ListenerRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the framework downloads' beans in the download provider, tracks the active urls and tells
 * its listeners of each state change.
 */
public class DownloadManager2 extends ListenerRegistry<DownloadListener> {
    private static DownloadManager2 instance;
    private Context mContext;
    private final Set<String> activeUrls = new HashSet<>();

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Before init (the application chain's onCreate) the app's context serves.
     */
    private Context context() {
        return mContext != null ? mContext : BoxApplication.instance;
    }

    public synchronized void addActive(String url) {
        activeUrls.add(url);
    }

    public synchronized void removeActive(String url) {
        activeUrls.remove(url);
    }

    /**
     * Every active download is sent a pause command.
     */
    public synchronized void pauseAll() {
        for (String url : new ArrayList<>(activeUrls)) {
            AndroidFrameworkService.sendPauseItem(context(), url);
        }
    }

    public GpAndroidFrameworkBean getBean(String url) {
        Cursor c = context().getContentResolver().query(DownloadUris.URI, null,
                DownloadTable.URL + "=?", new String[]{url}, null);
        try {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            GpAndroidFrameworkBean bean = new GpAndroidFrameworkBean();
            bean.url = url;
            bean.savePath = c.getString(c.getColumnIndexOrThrow(DownloadTable.DESTINATION_PATH));
            bean.currentBytes = c.getLong(c.getColumnIndexOrThrow(DownloadTable.CURRENT_BYTES));
            bean.setTotalBytes(c.getLong(c.getColumnIndexOrThrow(DownloadTable.TOTAL_BYTES)));
            bean.status = c.getInt(c.getColumnIndexOrThrow(DownloadTable.STATE));
            bean.startTime = c.getLong(c.getColumnIndexOrThrow(DownloadTable.START_TIME));
            bean.completeTime = c.getLong(c.getColumnIndexOrThrow(DownloadTable.COMPLETED_TIME));
            bean.pkgName = c.getString(c.getColumnIndexOrThrow(DownloadTable.PACKAGE_NAME));
            bean.apkName = c.getString(c.getColumnIndexOrThrow(DownloadTable.APK_NAME));
            bean.versionCode = c.getInt(c.getColumnIndexOrThrow(DownloadTable.VERSION_CODE));
            bean.ext = GpAndroidFrameworkExtBean.build(c.getString(c.getColumnIndexOrThrow(DownloadTable.EXT)));
            return bean;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Replaces the stored row of bean.url, or adds it.
     */
    public void updateBean(GpAndroidFrameworkBean bean) {
        ContentValues values = new ContentValues();
        values.put(DownloadTable.URL, bean.url);
        values.put(DownloadTable.DESTINATION_PATH, bean.savePath);
        values.put(DownloadTable.CURRENT_BYTES, bean.currentBytes);
        values.put(DownloadTable.TOTAL_BYTES, bean.getTotalBytes());
        values.put(DownloadTable.STATE, bean.status);
        values.put(DownloadTable.START_TIME, bean.startTime);
        values.put(DownloadTable.COMPLETED_TIME, bean.completeTime);
        values.put(DownloadTable.PACKAGE_NAME, bean.pkgName);
        values.put(DownloadTable.APK_NAME, bean.apkName);
        values.put(DownloadTable.VERSION_CODE, bean.versionCode);
        values.put(DownloadTable.VERSION_NAME, bean.ext.versionName);
        values.put(DownloadTable.EXT, bean.ext.toString());
        context().getContentResolver().bulkInsert(DownloadUris.URI, new ContentValues[]{values});
    }

    public void deleteBean(String url) {
        context().getContentResolver().delete(DownloadUris.URI, DownloadTable.URL + "=?", new String[]{url});
    }

    private ArrayList<DownloadListener> listeners() {
        synchronized (this) {
            return new ArrayList<>(mListeners);
        }
    }

    public void notifyWait(GpAndroidFrameworkBean bean) {
        for (DownloadListener l : listeners()) l.onWait(bean);
    }

    public void notifyProgress(GpAndroidFrameworkBean bean) {
        for (DownloadListener l : listeners()) l.onProgress(bean);
    }

    public void notifyPause(GpAndroidFrameworkBean bean) {
        for (DownloadListener l : listeners()) l.onPause(bean);
    }

    public void notifyFail(GpAndroidFrameworkBean bean) {
        for (DownloadListener l : listeners()) l.onFail(bean);
    }

    public void notifyCancel(GpAndroidFrameworkBean bean) {
        for (DownloadListener l : listeners()) l.onCancel(bean);
    }

    public void notifySuccess(GpAndroidFrameworkBean bean) {
        for (DownloadListener l : listeners()) l.onSuccess(bean);
    }
}
