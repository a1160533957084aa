/*
 * Fetches a list of GameSpeedCCBean for the game id set through the chainable setGameId. It
 * extends ObjectRequest with a List type instead of ListRequest, and needsToken returns true.
 */
package com.fenrevel.market.booster;

import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.network.ObjectRequest;

import java.util.List;

public class BoosterCcGamesRequest extends ObjectRequest<List<GameSpeedCCBean>> {
    public BoosterCcGamesRequest setGameId(String gameId) {
        requestBean.gameId = gameId;
        return this;
    }

    @Override
    protected String getPath() {
        return "booster/server/getCcGames";
    }

    @Override
    protected boolean needsToken() {
        return true;
    }
}
