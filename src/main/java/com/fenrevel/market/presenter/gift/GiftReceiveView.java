/*
 * Extends GameListView with one callback carrying the message from receiving a gift.
 */
package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.contract.game.GameListView;

/**
 * @Description: 领取礼包
 */
public interface GiftReceiveView extends GameListView {
    void onGiftReceived(String message);
}
