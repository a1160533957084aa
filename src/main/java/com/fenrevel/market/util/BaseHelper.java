package com.fenrevel.market.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 单例工具的基类：持有 Application 和以 getName() 命名的 SharedPreferences
 */
public class BaseHelper {

    protected Application application;

    protected SharedPreferences preferences;

    protected boolean ready;

    protected void attachApplication(Application application) {
        this.application = application;
        if (application != null) {
            preferences = application.getSharedPreferences(getName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Hook for helpers that prepare themselves after attachApplication; empty here.
     */
    public void init() {
    }

    /**
     * SharedPreferences 文件名
     */
    protected String getName() {
        return getClass().getSimpleName();
    }
}
