package com.fenrevel.market.util.prefs;

import android.os.Environment;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.settings.LocalPackageInfoBean;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton holding the app's storage paths under shibabox/ on external storage.
 */
public class CacheManager extends BaseHelper {

    public static final String ARCHIVE_SUFFIX = ".archive";

    public static final String RECORD_FILE_NAME = "record.data";

    public static final String QINIU_DIR_NAME = "QI_NIU";

    private static CacheManager instance;

    private File apkDir = null;
    private File wandoujiaDir = null;
    private File archiveDir = null;

    private Map<String, List<String>> listCache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        synchronized (CacheManager.class) {
            if (instance == null) {
                instance = new CacheManager();
            }
            return instance;
        }
    }

    /**
     * Paths are fixed here; the directories are created only when a getter below runs mkdirs.
     */
    private CacheManager() {
        attachApplication(BoxApplication.instance);

        apkDir = new File(Environment.getExternalStorageDirectory(), "shibabox/apk");
        archiveDir = new File(Environment.getExternalStorageDirectory(), "shibabox/archive");
        wandoujiaDir = new File(Environment.getExternalStorageDirectory(), "shibabox/wandoujia");
    }

    /**
     * A file directly under shibabox/, such as the net log.
     */
    public String getFilePath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "shibabox");
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * Where the Qiniu uploads keep their resume records.
     */
    public String getRecorderDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "shibabox/" + QINIU_DIR_NAME);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getApkDirPath() {
        return apkDir.getAbsolutePath();
    }

    /**
     * Creates archiveDir/<packageName>/ and returns <packageName>.archive inside it. The file
     * itself is not created.
     */
    public File getArchiveFile(String packageName) {
        File dir = new File(archiveDir, packageName);
        dir.mkdirs();
        return new File(dir, packageName + CacheManager.ARCHIVE_SUFFIX);
    }

    /**
     * "com.x" with versionCode "12" gives .../shibabox/apk/com.x_12.apk.
     */
    public String getApkPath(String packageName, String versionCode) {
        apkDir.mkdirs();
        return new File(apkDir, packageName + "_" + versionCode + ".apk").getAbsolutePath();
    }

    public String getWandoujiaApkPath(String packageName, String versionCode) {
        wandoujiaDir.mkdirs();
        return new File(wandoujiaDir, packageName + "_" + versionCode + ".apk").getAbsolutePath();
    }

    public File getWandoujiaDir() {
        wandoujiaDir.mkdirs();
        return wandoujiaDir;
    }

    /**
     * appName "Foo", version "1.0", versionCode "3", id 7 gives "[Foo][1.0][3][7].archive" under
     * archiveDir/<packageName>.
     */
    public String getArchivePath(String packageName, String appName, String version, String versionCode, long id) {
        File dir = new File(archiveDir, packageName);
        dir.mkdirs();
        return new File(dir, String.format("[%s][%s][%s][%s].archive", appName, version, versionCode, id)).getAbsolutePath();
    }

    /**
     * Lives in internal app storage, unlike the external paths above.
     */
    public final String getQiniuDirPath() {
        return new File(application.getFilesDir(), QINIU_DIR_NAME).getAbsolutePath();
    }

    @Override
    protected String getName() {
        return "CacheUtils";
    }

    public String getCacheKey() {
        return "129983786";
    }

    public String getDisplaySize() {
        return "5.5M";
    }

    /**
     * Only the apk and archive dirs are deleted; wandoujiaDir is left as is.
     */
    public final void clearCacheDirs() {
        FileUtils.deleteRecursively(apkDir.getAbsolutePath());
        FileUtils.deleteRecursively(archiveDir.getAbsolutePath());
    }

    /**
     * Merges the package names from the archive record with the local package names, as JSON.
     */
    public final String getMergedPackageListJson() {
        // Result order is record names first, then local names not already present; duplicates are
        // dropped. A missing record or an empty parse returns only the local list.
        List<String> localAll = AppListManager.getInstance().getPackageNames();
        File record = new File(archiveDir, RECORD_FILE_NAME);
        if (record.exists()) {
            String data = FileUtils2.readFileText(record.getAbsolutePath());
            List<LocalPackageInfoBean> list = JsonParser.getInstance().parseArray(data, LocalPackageInfoBean.class);
            if (!list.isEmpty()) {
                List<String> dataList = new ArrayList<>();
                for (int i = 0, size = list.size(); i < size; i++) {
                    LocalPackageInfoBean info = list.get(i);
                    // contains() is a linear scan, so the merge is quadratic in the number of
                    // names.
                    if (!dataList.contains(info.packageName)) {
                        dataList.add(info.packageName);
                    }
                }

                for (int i = 0, size = localAll.size(); i < size; i++) {
                    String packageName = localAll.get(i);
                    if (!dataList.contains(packageName)) {
                        dataList.add(packageName);
                    }
                }

                return JsonParser.getInstance().toJson(dataList, String.class);
            }
        }
        return JsonParser.getInstance().toJson(localAll, String.class);
    }
}
