/*
 * Builds a paged request for games linked to one game on the getSamllTypeGames path, typed as
 * GameInfoAndTagBean.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

public class SmallTypeGames extends PageRequest<GameInfoAndTagBean> {
    /**
     * The game id is the only field this request sets.
     */
    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "game/info/getSamllTypeGames";
    }
}
