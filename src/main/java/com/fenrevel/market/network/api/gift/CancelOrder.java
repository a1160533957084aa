/*
 * Builds a request that cancels a gift order by its id, with a String result.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.network.ObjectRequest;

public class CancelOrder extends ObjectRequest<String> {
    public void setOrderId(String orderId) {
        this.requestBean.orderId = orderId;
    }

    @Override
    protected String getPath() {
        return "gift/cancelOrder";
    }
}
