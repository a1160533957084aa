/*
 * Sends the game id stored by setGameId to the hoping path and reads an Integer in response.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.network.ObjectRequest;

public class ArchiveHopingRequest extends ObjectRequest<Integer> {
    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "save/game/hoping";
    }
}
