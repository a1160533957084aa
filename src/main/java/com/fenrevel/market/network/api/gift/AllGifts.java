/*
 * Builds a paged request for all gift packs, with needed score and type filters written into
 * requestBean.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * 全部大礼包
 */
public class AllGifts extends PageRequest<GiftItemBean> {

    /**
     * needScore is kept as a string while type is an int, and each is passed on as given.
     */
    public void setNeedScore(String needScore) {
        this.requestBean.needScore = needScore;
    }

    public void setType(int type) {
        this.requestBean.type = type;
    }

    @Override
    protected String getPath() {
        return "gift/getAllGifts";
    }
}
