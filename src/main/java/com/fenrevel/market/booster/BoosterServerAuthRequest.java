/*
 * Fetches a server configuration for a game and a set of server ids, extending BaseRequest
 * directly and returning true from needsToken. All three server-id setters write the same
 * serverIds field, so whichever runs last replaces the others.
 */
package com.fenrevel.market.booster;

import android.text.TextUtils;

import com.fenrevel.market.network.BaseRequest;

import java.util.Collection;

public class BoosterServerAuthRequest extends BaseRequest<com.ss.android.vpn.ServerConfig> {
    public BoosterServerAuthRequest setGameId(String gameId) {
        requestBean.gameId = gameId;
        return this;
    }

    /**
     * Joins the ids with commas, so setServerIdArray("12", "15") stores "12,15"; calling it with
     * no arguments stores an empty string.
     */
    public BoosterServerAuthRequest setServerIdArray(String... serverId) {
        requestBean.serverIds = TextUtils.join(",", serverId);
        return this;
    }

    /**
     * The raw Collection is joined the same way, using each element's string form in iteration
     * order.
     */
    public BoosterServerAuthRequest setServerIdCollection(Collection serverIds) {
        requestBean.serverIds = TextUtils.join(",", serverIds);
        return this;
    }

    /**
     * Takes an already joined string and stores it unchanged, with no check on its format.
     */
    public BoosterServerAuthRequest setServerIds(String serverIds) {
        requestBean.serverIds = serverIds;
        return this;
    }

    @Override
    protected String getPath() {
        return "booster/server/getServerAuth";
    }

    @Override
    protected boolean needsToken() {
        return true;
    }
}
