package com.fenrevel.market.callback.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.contract.gift.GenericListView;

/**
 * Adds a selection callback on top of the generic gift list contract.
 */
public interface GiftListener extends GenericListView<GiftItemBean> {

    void onGiftSelected(GiftItemBean giftItemBean);
}
