/*
 * Builds and sends the broadcasts that report the VPN's status, elapsed time, selected server and
 * stop requests, and starts LocalVpnService for a package. Each send method makes a fresh Intent
 * with one action string from the constants below and at most a few extras. Status, time, ack,
 * ping-start and change-server broadcasts are limited to the caller's own package; the rest go out
 * with no package set.
 */
package com.ss.android.vpn2;

import android.content.Context;
import android.content.Intent;

import com.ss.android.vpn.ServerConfig;
import com.ss.android.ui.LocalVpnService;

import java.util.ArrayList;

public class VpnBroadcasts {
    public static final String KEY_DATA = "data";
    public static final String ACTION_STOP_NOW = "com.gamebox.shiba_VPN_STOP_NOW";
    public static final String ACTION_STOP_NET_CONNECT_FAIL = "com.gamebox.shiba_VPN_STOP_NET_CONNECT_FAIL";
    public static final String ACTION_PING = "com.gamebox.shiba_VPN_PING";
    public static final String ACTION_PING_SERVER_START = "com.gamebox.shiba_VPN_PING_SERVER_START";
    public static final String ACTION_PING_SERVER_STOP = "com.gamebox.shiba_VPN_PING_SERVER_STOP";
    public static final String ACTION_COLLECT_DATA = "com.gamebox.shiba_VPN_COLLECT_DATA";
    public static final String ACTION_STATUS_CHANGE = "com.gamebox.shiba_VPN_STATUS_CHANGE";
    public static final String ACTION_TIME_CHANGE = "com.gamebox.shiba_VPN_TIME_CHANGE";
    public static final String ACTION_CHANGE_SERVER = "com.gamebox.shiba_VPN_CHANGE_SERVER";
    public static final String ACTION_ACK = "com.gamebox.shiba_VPN_ACK";
    /**
     * Status codes carried in the status extra; there is no constant for 4, and the send methods
     * pass these values as literals.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_DISCONNECTED = 5;
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_DATA_LIST = "data_list";
    /**
     * Holds the same ten action strings as the ACTION_ constants, written out literally, so a new
     * action must be added in both places.
     */
    public static final String[] ALL_ACTIONS = new String[]{"com.gamebox.shiba_VPN_STATUS_CHANGE", "com.gamebox.shiba_VPN_TIME_CHANGE", "com.gamebox.shiba_VPN_CHANGE_SERVER", "com.gamebox.shiba_VPN_ACK", "com.gamebox.shiba_VPN_STOP_NOW", "com.gamebox.shiba_VPN_STOP_NET_CONNECT_FAIL", "com.gamebox.shiba_VPN_PING", "com.gamebox.shiba_VPN_PING_SERVER_START", "com.gamebox.shiba_VPN_PING_SERVER_STOP", "com.gamebox.shiba_VPN_COLLECT_DATA"};
    public static final String EXTRA_GAME_NAME = "game_name";
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_PKG = "pkg";

    public static void sendRunningStatus(Context context, ServerConfig serverConfig) {
        // Literal 1 is STATUS_RUNNING; sendStoppedStatus passes 3, STATUS_STOPPED.
        sendStatus(context, 1, serverConfig);
    }

    public static void sendStoppedStatus(Context context, ServerConfig serverConfig) {
        sendStatus(context, 3, serverConfig);
    }

    static void sendStatus(Context context, int status, ServerConfig serverConfig) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_STATUS_CHANGE");
        intent.putExtra("status", status);
        // With no config the data extra is simply absent, so a receiver reading it gets null.
        if(serverConfig != null) {
            intent.putExtra("data", serverConfig);
        }
        // setPackage keeps the broadcast inside this app's package, so other apps' receivers for
        // the same action do not get it.
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

    public static void sendDisconnectedStatus(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_STATUS_CHANGE");
        // Status 5 is STATUS_DISCONNECTED; unlike sendStatus, no config is attached and no package
        // is set.
        intent.putExtra("status", 5);
        context.sendBroadcast(intent);
    }

    public static void sendStopNow(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_STOP_NOW");
        context.sendBroadcast(intent);
    }

    public static void sendStopNetConnectFail(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_STOP_NET_CONNECT_FAIL");
        context.sendBroadcast(intent);
    }

    public static void sendTimeChange(Context context, ServerConfig serverConfig, long elapsedRealtime) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_TIME_CHANGE");
        // The caller's elapsedRealtime value goes out unchanged as a long under the time extra.
        intent.putExtra("time", elapsedRealtime);
        intent.putExtra("data", serverConfig);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendAck(Context context, ServerConfig serverConfig) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_ACK");
        intent.putExtra("data", serverConfig);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendPingServerStart(Context context, ServerConfig serverConfig) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_PING_SERVER_START");
        intent.putExtra("data", serverConfig);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendPingServerStop(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_PING_SERVER_STOP");
        context.sendBroadcast(intent);
    }

    public static void sendChangeServer(Context context, ServerConfig serverConfig, ArrayList<ServerConfig> arrayList) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_CHANGE_SERVER");
        intent.putExtra("data", serverConfig);
        // ArrayList has no dedicated putExtra overload, so the list goes in through the
        // Serializable one and its elements must serialize when the intent is marshalled.
        intent.putExtra("data_list", arrayList);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendCollectData(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_COLLECT_DATA");
        context.sendBroadcast(intent);
    }

    public static void startVpnForPackage(Context context, String packageName){
        // Explicit intent aimed at LocalVpnService, with TYPE set to open_package_name and the
        // target package under package_name, delivered through startService.
        Intent intent = new Intent(context, LocalVpnService.class);
        intent.putExtra("TYPE", "open_package_name");
        intent.putExtra("package_name", packageName);
        context.startService(intent);
    }
}
