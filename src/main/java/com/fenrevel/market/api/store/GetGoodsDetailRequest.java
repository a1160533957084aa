/*
 * Fetches one store item's details by goods id from mall/getGoodsDetail; the goods id is set
 * through setGoodsId before the request is sent.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:获取商品详情
 */

public class GetGoodsDetailRequest extends ObjectRequest<StoreGoodsItemBean> {
    public void setGoodsId(String goodsId){
        requestBean.goodsId = goodsId;
    }
    @Override
    protected String getPath() {
        return "mall/getGoodsDetail";
    }
}
