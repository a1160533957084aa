/*
 * Builds a request for one game's details, keyed by game id and typed as GameDetailBean.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.network.ObjectRequest;

public class GameDetail extends ObjectRequest<GameDetailBean> {

    /**
     * The game id is the only field this request sets.
     */
    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "game/info/getGameInfo";
    }

}
