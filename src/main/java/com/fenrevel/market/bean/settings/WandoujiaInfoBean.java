package com.fenrevel.market.bean.settings;

/**
 * Answer of config/getWanDouJiaInfo; its readers only check that it arrived.
 */
public class WandoujiaInfoBean {
    // The Wandoujia app's own APK, read by DownloadInfo.fromWandoujiaInfo.
    public String url = "";
    public String packageName = "";
    public String name = "";
    public String icon = "";
    public int versionCode = 0;
    public String versionName = "";
    public long fileSize = 1;
}
