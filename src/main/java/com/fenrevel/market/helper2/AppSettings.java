/*
 * Stores the market's user preferences in the preferences object inherited from BaseHelper,
 * through a lazily created singleton bound to the application instance. Each flag is kept as an
 * int, 1 for true and 0 for false, and the three named flags read as true until they are first
 * set. Ignored update versions share the same store, each keyed by the version code's decimal
 * text.
 */
package com.fenrevel.market.helper2;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.util.BaseHelper;

public class AppSettings extends BaseHelper {
    //是否仅在wifi下下载
    private static final String KEY_DOWN_BY_WIFI = "DOWN_BY_WIFI";
    //安装结束自动删除安装包
    private static final String KEY_INSTALL_END_TO_DEL = "INSTALL_END_TO_DEL";
    //当有新的APP更新时，提示用户
    private static final String KEY_APP_UPDATE_NOTICE = "APP_UPDATE_NOTICE";
    private static AppSettings instance;

    /**
     * Creation is guarded by the class lock, so concurrent first calls still build one instance;
     * BoxApplication.instance must be set before the first call.
     */
    public static AppSettings getInstance() {
        synchronized (AppSettings.class) {
            if (instance == null) {
                instance = new AppSettings();
            }
        }
        return instance;
    }

    private AppSettings() {

        attachApplication(BoxApplication.instance);

    }

    public boolean isDownByWifi() {
        //默认仅在WIFI下下载。
        return preferences.getInt(KEY_DOWN_BY_WIFI, 1) == 1;
    }

    /**
     * Writes with commit, which saves synchronously before returning, as the other two flag
     * setters do; ignoreUpdate uses the asynchronous apply instead.
     */
    public void setDownByWifi(boolean downByWifi) {
        preferences.edit()
                .putInt(KEY_DOWN_BY_WIFI, downByWifi ? 1 : 0)
                .commit();
    }

    public boolean isInstallEndToDel() {
        return preferences.getInt(KEY_INSTALL_END_TO_DEL, 1) == 1;
    }

    public void setInstallEndToDel(boolean installEndToDel) {
        preferences.edit()
                .putInt(KEY_INSTALL_END_TO_DEL, installEndToDel ? 1 : 0)
                .commit();
    }

    public boolean isAppUpdateNotice() {
        return preferences.getInt(KEY_APP_UPDATE_NOTICE, 1) == 1;
    }

    public void setAppUpdateNotice(boolean appUpdateNotice) {
        preferences.edit()
                .putInt(KEY_APP_UPDATE_NOTICE, appUpdateNotice ? 1 : 0)
                .commit();
    }

    /**
     * A version code such as 305 is looked up under the key "305"; an absent key yields 0, so a
     * version counts as not ignored until ignoreUpdate has stored 1 for it.
     */
    public boolean isUpdateIgnored(int versionCode) {
        return preferences.getInt(String.valueOf(versionCode), 0) == 1;
    }

    public void ignoreUpdate(int versionCode) {
        preferences.edit()
                .putInt(String.valueOf(versionCode), 1)
                .apply();
    }

    @Override
    protected String getName() {
        return "SettingsHelper";
    }

    public boolean isAvailable() {
        return true;
    }
}
