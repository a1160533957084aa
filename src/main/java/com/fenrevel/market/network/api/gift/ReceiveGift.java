/*
 * Reuses the gift id field of TaoGift but returns the gift/receive path in place of gift/tao.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftGetResult;

public class ReceiveGift extends TaoGift<GiftGetResult> {

    @Override
    public void setGiftId(int giftId) {
        this.requestBean.giftId = giftId;
    }

    @Override
    protected String getPath() {
        return "gift/receive";
    }
}
