/*
 * Pages through recently played games at user/getPlayGames, each entry parsed into a
 * GameInfoAndTagBean.
 */
package com.fenrevel.market.api.user.playgame;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

/**
 * Describe:查询最近游玩的游戏
 */

public class GetPlayGamesRequest extends PageRequest<GameInfoAndTagBean> {
    @Override
    protected String getPath() {
        return "user/getPlayGames";
    }
}
