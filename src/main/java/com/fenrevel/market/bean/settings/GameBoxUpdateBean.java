package com.fenrevel.market.bean.settings;

/**
 * The newest version of this app on the server. forceUpdate 1 means the update cannot be skipped.
 */
public class GameBoxUpdateBean {
    public int forceUpdate = 0;
    public int versionCode = 0;
    public String versionName = "";
    public String updateLog = "";
    public String url = "";
}
