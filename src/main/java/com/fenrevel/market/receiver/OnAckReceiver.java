/*
 * Asks the server, through BoosterAckRequest, whether a port on a given server id is still online,
 * and stops the local VPN when it is not. send() packs the port, the server id and a type tag into
 * an explicit broadcast to this receiver, and onReceive() reads them back and fires the request.
 * Only an offline reply with the TYPE_VPN tag leads to an action; a failed request does nothing.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrevel.market.bean.game.speed.GameSpeedAckBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

import com.fenrevel.market.booster.BoosterAckRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.ss.android.vpn2.VpnBroadcasts;

public class OnAckReceiver extends BroadcastReceiver {
    public static final String EXTRA_PORT = "port";
    public static final String EXTRA_SERVER_ID = "serverId";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_VA = "va";
    public static final String TYPE_VPN = "vpn";

    /**
     * The type tag decides the reaction to an offline reply, and only TYPE_VPN stops the VPN.
     */
    public static void send(Context context, int port, String serverId, String type){
        Intent intent = new Intent(context, OnAckReceiver.class);
        intent.putExtra(EXTRA_PORT, port);
        intent.putExtra(EXTRA_SERVER_ID, serverId);
        intent.putExtra(EXTRA_TYPE, type);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A missing port reads as 0 and is sent as the string "0".
        int port = intent.getIntExtra(EXTRA_PORT, 0);
        String serverId = intent.getStringExtra(EXTRA_SERVER_ID);
        final String type = intent.getStringExtra(EXTRA_TYPE);

        new BoosterAckRequest().setPort(String.valueOf(port)).setServerId(serverId).setCallback(new ResponseCallback<GameSpeedAckBean>(){
            @Override
            public void onSuccess(EntityResponseBean<GameSpeedAckBean> response) {
                super.onSuccess(response);
                if(!response.data.online){
                    if(TYPE_VPN.equals(type)){
                        VpnBroadcasts.sendStopNow(context);
                    }
                    else if(TYPE_VA.equals(type)){
                    }
                }
            }

            @Override
            public void onFailure(EntityResponseBean<GameSpeedAckBean> response) {
            }
        }).execute();
    }
}
