/*
 * Builds a non-paged list request for games related to one game, typed as GameInfoAndTagBean.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.ListRequest;

public class RelatedGames extends ListRequest<GameInfoAndTagBean> {

    /**
     * The game id is the only input.
     */
    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "game/info/getRelatedGames";
    }
}
