/*
 * Builds a request on the gift/tao path keyed by an int gift id, returning GiftGetResult, and
 * ReceiveGift extends it with only the path changed.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftGetResult;
import com.fenrevel.market.network.ObjectRequest;

public class TaoGift<T extends GiftGetResult> extends ObjectRequest<GiftGetResult> {

    public void setGiftId(int giftId) {
        this.requestBean.giftId = giftId;
    }

    @Override
    protected String getPath() {
        return "gift/tao";
    }

}
