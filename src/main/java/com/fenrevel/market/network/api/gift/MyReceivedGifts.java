/*
 * Builds a paged request for received gifts, typed as GiftItemBean, with no extra fields.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.network.PageRequest;

public class MyReceivedGifts extends PageRequest<GiftItemBean> {
    @Override
    protected String getPath() {
        return "gift/getMyReceiveGift";
    }
}
