package com.fenrevel.market.callback.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;

/**
 * Gift events relayed by GiftEventNotifier: a gift taken (added), a gift drawn (removed) and a
 * gift whose state changed.
 */
public interface GiftListener {

    void onGiftAdded(Object param);

    void onGiftRemoved(Object param);

    void onGiftChanged(GiftItemBean giftItemBean);
}
