/*
 * Uploads a connection status for a game and server through three chainable setters, reads a
 * String back, and returns true from needsToken.
 */
package com.fenrevel.market.booster;

import com.fenrevel.market.network.ObjectRequest;

public class BoosterConnectedStatusRequest extends ObjectRequest<String> {
    /**
     * The int is stored as decimal text, so a status of 2 is sent as "2"; negative values keep
     * their minus sign.
     */
    public BoosterConnectedStatusRequest setStatus(int status) {
        requestBean.status = String.valueOf(status);
        return this;
    }

    public BoosterConnectedStatusRequest setGameId(String gameId) {
        requestBean.gameId = gameId;
        return this;
    }

    public BoosterConnectedStatusRequest setServerId(String serverId) {
        requestBean.serverId = serverId;
        return this;
    }

    @Override
    protected String getPath() {
        return "booster/server/uploadConnectedStatus";
    }

    @Override
    protected boolean needsToken() {
        return true;
    }
}
