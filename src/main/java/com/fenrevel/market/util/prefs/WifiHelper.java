package com.fenrevel.market.util.prefs;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;

public class WifiHelper {

    private WifiManager wifiManager = null;
    private WifiP2pManager wifiP2pManager = null;

    /**
     * Until this runs, both managers are null. release() does nothing.
     */
    public void init(Application application) {
        wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        wifiP2pManager = (WifiP2pManager) application.getSystemService(Context.WIFI_P2P_SERVICE);
    }


    public void release() {

    }
}
