/*
 * Builds a paged request for the gift packs of one game, keyed by game id and typed as
 * GiftItemBean.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * 游戏大礼包
 */
public class GiftList extends PageRequest<GiftItemBean> {

    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "gift/list";
    }

}
