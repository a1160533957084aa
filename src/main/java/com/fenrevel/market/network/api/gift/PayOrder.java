/*
 * Builds a request that pays a gift order by its order id, returning a GiftGetResult.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftGetResult;
import com.fenrevel.market.network.ObjectRequest;

public class PayOrder extends ObjectRequest<GiftGetResult> {

    public void setOrderId(String orderId) {
        this.requestBean.orderId = orderId;
    }

    @Override
    protected String getPath() {
        return "gift/payOrder";
    }
}
