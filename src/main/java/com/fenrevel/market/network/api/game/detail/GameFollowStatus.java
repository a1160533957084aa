/*
 * Builds a request for a game's follow status, keyed by game id, with a Boolean result.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.network.ObjectRequest;

public class GameFollowStatus extends ObjectRequest<Boolean> {

    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "game/info/getGameFollowStatus";
    }

}
