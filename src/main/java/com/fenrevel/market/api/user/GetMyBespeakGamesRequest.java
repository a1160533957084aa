/*
 * Pages through booked games at game/bespeak/getMyBespeakGames, each parsed into a
 * GameInfoAndTagBean.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

/**
 * 获取用户预约的游戏列表
 */
public class GetMyBespeakGamesRequest extends PageRequest<GameInfoAndTagBean> {

    @Override
    protected String getPath() {
        return "game/bespeak/getMyBespeakGames";
    }
}
