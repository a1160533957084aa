/*
 * Builds a paged request for recommended games per tag, typed as GameHomeTagBean.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.home.GameHomeTagBean;
import com.fenrevel.market.network.PageRequest;

public class RecommendGames extends PageRequest<GameHomeTagBean> {

    /**
     * Sets a page size of 9 when the object is built.
     */
    public RecommendGames() {
        setPageSize(9);
    }

    @Override
    protected String getPath() {
        return "game/tag/getRecommendGames";
    }
}
