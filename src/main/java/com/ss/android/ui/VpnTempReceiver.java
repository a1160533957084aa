package com.ss.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn.TrafficStats;
import com.ss.android.vpn2.VpnBroadcasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the VpnBroadcasts actions into callbacks. The ping actions start and stop PingService
 * here; everything else is left to the subclass. Register it for VpnBroadcasts.ALL_ACTIONS.
 */
public abstract class VpnTempReceiver extends BroadcastReceiver {
    /**
     * The last config seen on a status or time broadcast; an ack that carries none uses it.
     */
    protected static ServerConfig lastConfig = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // The ping broadcast carries a TrafficStats under the same key; only a config counts here.
        Object extra = intent.getParcelableExtra(VpnBroadcasts.KEY_DATA);
        ServerConfig config = extra instanceof ServerConfig ? (ServerConfig) extra : null;

        if (VpnBroadcasts.ACTION_STATUS_CHANGE.equals(action)) {
            int status = intent.getIntExtra(VpnBroadcasts.EXTRA_STATUS, VpnBroadcasts.STATUS_IDLE);
            if (config != null) {
                lastConfig = config;
            }
            if (VpnBroadcasts.STATUS_DISCONNECTED == status) {
                onVpnPreparing(context, status);
            } else if (VpnBroadcasts.STATUS_RUNNING == status) {
                onVpnConnected(context, status);
                if (config != null) {
                    onConnectStatus(true, config.gameId, config.serverId);
                }
            } else {
                onVpnDisconnected(context, status);
                if (config != null) {
                    onConnectStatus(false, config.gameId, config.serverId);
                }
            }
        } else if (VpnBroadcasts.ACTION_TIME_CHANGE.equals(action)) {
            if (config != null) {
                lastConfig = config;
            }
            onDurationChanged(intent.getLongExtra(VpnBroadcasts.EXTRA_TIME, 0L));
        } else if (VpnBroadcasts.ACTION_CHANGE_SERVER.equals(action)) {
            List<ServerConfig> list = (ArrayList<ServerConfig>) intent.getSerializableExtra(VpnBroadcasts.EXTRA_DATA_LIST);
            if (list == null) {
                list = new ArrayList<>();
            }
            onServerList(list, config);
        } else if (VpnBroadcasts.ACTION_ACK.equals(action)) {
            ServerConfig ackConfig = config != null ? config : lastConfig;
            if (ackConfig != null) {
                onVpnAck(context, ackConfig.port, ackConfig.serverId);
            }
        } else if (VpnBroadcasts.ACTION_STOP_NOW.equals(action)) {
            onVpnStop();
        } else if (VpnBroadcasts.ACTION_STOP_NET_CONNECT_FAIL.equals(action)) {
            onVpnStopped();
        } else if (VpnBroadcasts.ACTION_PING.equals(action)) {
            TrafficStats stats = intent.getParcelableExtra(VpnBroadcasts.KEY_DATA);
            if (stats != null) {
                onTrafficStats(stats);
            }
        } else if (VpnBroadcasts.ACTION_PING_SERVER_START.equals(action)) {
            PingService.start(context, config);
        } else if (VpnBroadcasts.ACTION_PING_SERVER_STOP.equals(action)) {
            PingService.stop(context);
        } else if (VpnBroadcasts.ACTION_COLLECT_DATA.equals(action)) {
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
            onEvent(context, data, VpnBroadcasts.STATUS_STOPPED);
        }
    }

    protected abstract void onVpnPreparing(Context context, int status);

    protected abstract void onVpnDisconnected(Context context, int status);

    protected abstract void onVpnConnected(Context context, int status);

    protected abstract void onVpnStop();

    protected abstract void onVpnAck(Context context, int port, String serverId);

    protected abstract void onEvent(Context context, Map<String, String> data, int status);

    protected abstract void onTrafficStats(TrafficStats trafficStats);

    protected abstract void onVpnStopped();

    protected abstract void onServerList(List<ServerConfig> list, ServerConfig serverConfig);

    protected abstract void onDurationChanged(long duration);

    protected abstract void onConnectStatus(boolean connected, String gameId, String serverId);
}
