/*
 * Posts the game id from setGameId to game/info/praise and reads the response data as a plain
 * String.
 */
package com.fenrevel.market.game;

import com.fenrevel.market.network.ObjectRequest;

public class PraiseGameRequest extends ObjectRequest<String> {

    public void setGameId(String id) {
        requestBean.gameId = id;
    }

    @Override
    protected String getPath() {
        return "game/info/praise";
    }
}
