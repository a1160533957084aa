/*
 * Sends an acknowledgement for a booster server and reads a GameSpeedAckBean. The server id and
 * port come from chainable setters, and needsToken returns true.
 */
package com.fenrevel.market.booster;

import com.fenrevel.market.bean.game.speed.GameSpeedAckBean;
import com.fenrevel.market.network.ObjectRequest;

public class BoosterAckRequest extends ObjectRequest<GameSpeedAckBean> {
    public BoosterAckRequest setServerId(String serverId) {
        requestBean.serverId = serverId;
        return this;
    }

    /**
     * The port is stored as text, so a numeric port must be turned into a String before this call.
     */
    public BoosterAckRequest setPort(String port) {
        requestBean.port = port;
        return this;
    }

    @Override
    protected String getPath() {
        return "booster/server/ack";
    }

    @Override
    protected boolean needsToken() {
        return true;
    }
}
