/*
 * Builds a paged request for games by tag on the V2 path, with a main tag id where GamesByTag sets
 * a category id.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

public class GamesByTagV2 extends PageRequest<GameInfoAndTagBean> {
    public void setTagId(String tagId) {
        this.requestBean.tagId = tagId;
    }

    public void setOrderType(String orderType) {
        this.requestBean.orderType = orderType;
    }

    /**
     * Written to requestBean.mainTagId, a field GamesByTag never sets.
     */
    public void setMainTagId(String mainTagId) {
        this.requestBean.mainTagId = mainTagId;
    }

    @Override
    protected String getPath() {
        return "game/info/getGamesByTagV2";
    }
}
