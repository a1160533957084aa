/*
 * Creates an order for one goods id at mall/placeOrder; the reply is parsed into a GoodsOrderBean.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.store.GoodsOrderBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:创建订单
 */

public class PlaceOrderRequest extends ObjectRequest<GoodsOrderBean> {
    public void setGoodsId(String goodsId) {
        requestBean.goodsId = goodsId;
    }


    @Override
    protected String getPath() {
        return "mall/placeOrder";
    }
}
