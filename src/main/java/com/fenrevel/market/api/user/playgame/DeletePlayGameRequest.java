/*
 * Removes one game, named by its game id, from the played-games list through user/deletePlayGame.
 */
package com.fenrevel.market.api.user.playgame;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:删除最近游玩的游戏
 */

public class DeletePlayGameRequest extends ObjectRequest<String> {
    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "user/deletePlayGame";
    }
}
