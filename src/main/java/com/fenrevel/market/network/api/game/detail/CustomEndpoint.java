/*
 * Builds a request whose path is chosen at run time and whose result is a String.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.network.ObjectRequest;

public class CustomEndpoint extends ObjectRequest<String> {
    /**
     * Null until setPath runs, so getPath returns null if setPath is never called.
     */
    public String endpoint;

    /**
     * Overrides the inherited setter so the path is kept here for getPath.
     */
    @Override
    public void setPath(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return endpoint;
    }
}
