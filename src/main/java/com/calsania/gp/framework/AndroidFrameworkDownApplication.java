/*
 * Sets up the download process. The constructor publishes the application as a static instance,
 * and onCreate builds the fallback map and runs AppInitializer and DownloadManager2 setup. One
 * RequestManager is created on first request, and the provider returns it as its binder.
 * getRequestMap reads from that manager and falls back to an empty map.
 */
package com.calsania.gp.framework;

import android.content.Context;

import com.galmemex.application.ProcessApplication;

import java.util.Map;

import common.AppContextProvider;
import common.AppInitializer;
import common.CollectionUtils;
import common.DownloadManager2;
import common.RequestManager;

public class AndroidFrameworkDownApplication extends ProcessApplication implements AppContextProvider {

    public static AndroidFrameworkDownApplication instance;

    public AndroidFrameworkDownApplication() {
        // Assigned at construction, before onCreate, so other components can reach the application
        // early.
        instance = this;
    }

    @Override
    public Context getContext() {
        return getBaseContext();
    }

    RequestManager requestManager;

    /**
     * The first call creates the manager, and later calls return the same object.
     */
    public RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = new RequestManager();
        }
        return requestManager;
    }

    /**
     * If reading the map throws, for example because getRequestManager has never been called and
     * the field is still null, the stack trace is printed and the empty map is returned.
     */
    public Map getRequestMap() {
        try {
            return requestManager.getRequestMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EMPTY_MAP;
    }

    private Map<String, String> EMPTY_MAP;

    @Override
    public void onCreate() {
        super.onCreate();
        this.EMPTY_MAP = CollectionUtils.newMap();
        AppInitializer.setup(this);
        DownloadManager2.getInstance().init(this);
    }


    @Override
    public String getWorkProcessName() {
        return "com.gamebox.shiba:framework";
    }

}
