/*
 * Adds a private SharedPreferences file to UserApplication for network protocol settings, with
 * string and long getters and setters. The file opens in initPreferences, after the parent's
 * preferences. Until then, reads return the same default as a missing key and writes are dropped.
 */
package com.fenrevel.market.application;

import android.content.SharedPreferences;

/**
 * 保存网络协议配置的全局 Application
 */
public class NetApplication extends UserApplication {

    private static final String PREF_NAME = "network_protocol";

    private SharedPreferences prefs;

    @Override
    protected void initPreferences() {
        super.initPreferences();
        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
    }

    public String getStringPref(String key) {
        if (prefs == null) {
            return "";
        }

        return prefs.getString(key, "");
    }

    public void putStringPref(String key, String value) {
        if (prefs == null) {
            return;
        }

        // apply queues the disk write and returns without waiting.
        prefs.edit().putString(key, value).apply();
    }

    public long getLongPref(String key) {
        if (prefs == null) {
            return 0L;
        }

        return prefs.getLong(key, 0L);
    }

    public void putLongPref(String key, long value) {
        if (prefs == null) {
            return;
        }

        prefs.edit().putLong(key, value).apply();
    }

}
