/*
 * Forwards events from the VPN base receiver to GameSpeedHelper and mirrors connection state to
 * the booster backend. Connect and disconnect both pass the port to handleStatusChange. Disconnect
 * first reports offline when a user is logged in, and connect publishes the helper's IP through
 * UiHelper and starts the server-change timer. Acks are checked with the backend, whose reply can
 * stop the VPN at once.
 */
package com.fenrevel.market.receiver;

import android.content.Context;

import com.fenrevel.market.bean.game.speed.GameSpeedAckBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.booster.BoosterAckRequest;
import com.fenrevel.market.booster.BoosterConnectedStatusRequest;
import com.fenrevel.market.booster.BoosterOfflineRequest;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.notify.download.NotificationHelper;
import com.fenrevel.market.user.account.UserManager;
import com.a.a.ui.UiHelper;
import com.ss.android.ui.IVPNConnectService;
import com.ss.android.ui.VpnTempReceiver;
import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn.TrafficStats;
import com.ss.android.vpn2.VpnBroadcasts;

import java.util.List;
import java.util.Map;

public class VpnReceiver extends VpnTempReceiver {
    @Override
    protected void onVpnPreparing(Context context, int port) {
        // Preparing is reported to GameSpeedHelper as status 5.
        GameSpeedHelper.getInstance().onStatusChanged(5);
    }

    @Override
    protected void onVpnDisconnected(Context context, int port) {
        // The offline request is sent only for a logged-in user, and its response is not examined.
        if (UserManager.getInstance().isLoggedIn()) {
            new BoosterOfflineRequest().execute();
        }
        GameSpeedHelper.getInstance().handleStatusChange(port);
    }

    @Override
    protected void onVpnConnected(Context context, int port) {
        // The tag is set before handleStatusChange, so it already holds the IP when the status
        // changes.
        UiHelper.getInstance().setTag(GameSpeedHelper.getInstance().getIp());
        GameSpeedHelper.getInstance().handleStatusChange(port);
        // From now on the service sends the heartbeat and replaces a node that stops answering.
        IVPNConnectService.startServerChangeTimer(context);
    }

    @Override
    protected void onVpnStop() {
        // Cancels notification 7 before telling GameSpeedHelper to stop.
        NotificationHelper.getInstance().cancel(7);
        GameSpeedHelper.getInstance().stopVpn();
    }

    @Override
    protected void onVpnAck(final Context context, final int status, final String s) {
        // The status argument is sent as the port and s as the server id.
        new BoosterAckRequest().setPort(String.valueOf(status)).setServerId(s).setCallback(new ResponseCallback<GameSpeedAckBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameSpeedAckBean> responseBean) {
                super.onSuccess(responseBean);
                // A reply with online false stops the VPN immediately; a failed request only
                // reaches super, so the VPN keeps running.
                if (!responseBean.data.online) {
                    VpnBroadcasts.sendStopNow(context);
                }
            }

            @Override
            public void onFailure(EntityResponseBean<GameSpeedAckBean> responseBean) {
                super.onFailure(responseBean);
            }
        }).execute();
    }

    @Override
    protected void onEvent(Context context, Map<String, String> stringStringMap, int i) {

    }

    @Override
    protected void onTrafficStats(TrafficStats trafficStats) {
        // Each traffic sample is passed straight to GameSpeedHelper.onVpnStatus.
        GameSpeedHelper.getInstance().onVpnStatus(trafficStats);
    }

    @Override
    protected void onVpnStopped() {
        GameSpeedHelper.getInstance().onStopped();
    }

    @Override
    protected void onServerList(List<ServerConfig> list, ServerConfig serverConfig) {
        GameSpeedHelper.getInstance().onGameListUpdated(list, serverConfig);
    }

    @Override
    protected void onDurationChanged(long duration) {
        GameSpeedHelper.getInstance().onTimeChanged(duration);
    }

    @Override
    protected void onConnectStatus(boolean status, String s, String s2) {
        // true is sent as 1 and false as 0, with s as the game id and s2 as the server id; the
        // response is not examined.
        new BoosterConnectedStatusRequest().setStatus(status ? 1 : 0).setGameId(s).setServerId(s2).execute();
    }
}
