/*
 * Builds a request that creates an order for one gift, taking an int gift id and returning a
 * GiftOrderBean.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftOrderBean;
import com.fenrevel.market.network.ObjectRequest;

public class CreateOrder extends ObjectRequest<GiftOrderBean> {

    public void setGiftId(int giftId) {
        this.requestBean.giftId = giftId;
    }

    @Override
    protected String getPath() {
        return "gift/createOrder";
    }
}
