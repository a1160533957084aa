/*
 * Pages through followed games from user/getMyFollowGames, parsing each entry into a
 * HomeRecommendBean rather than a game bean.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.network.PageRequest;

/**
 * Describe:获取关注的游戏
 */

public class GetMyFollowGamesRequest extends PageRequest<HomeRecommendBean> {
    @Override
    protected String getPath() {
        return "user/getMyFollowGames";
    }
}
