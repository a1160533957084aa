/*
 * Builds a paged request for games carrying a tag, typed as GameInfoAndTagBean, with tag, order
 * type and category each written by its own setter into requestBean.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

public class GamesByTag extends PageRequest<GameInfoAndTagBean> {

    public void setTagId(String tagId) {
        this.requestBean.tagId = tagId;
    }

    /**
     * The order type is copied as a raw string, and this class does not check its value.
     */
    public void setOrderType(String orderType) {
        this.requestBean.orderType = orderType;
    }

    public void setCategoryId(String categoryId) {
        this.requestBean.categoryId = categoryId;
    }

    @Override
    protected String getPath() {
        return "game/info/getGamesByTag";
    }

}
