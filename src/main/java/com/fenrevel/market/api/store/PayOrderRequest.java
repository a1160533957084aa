/*
 * Pays for an existing order, named by its order id, through mall/payOrder and returns a string.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:支付订单
 */

public class PayOrderRequest extends ObjectRequest<String> {
    public void setOrderId(String orderId){
        requestBean.orderId = orderId;
    }
    @Override
    protected String getPath() {
        return "mall/payOrder";
    }
}
