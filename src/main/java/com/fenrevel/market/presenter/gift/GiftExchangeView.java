/*
 * Extends GameListView with one callback carrying a gift-exchange result message.
 */
package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.contract.game.GameListView;

/**
 * @Description: 兑换礼包
 */
public interface GiftExchangeView extends GameListView {
    void onGiftExchanged(String message);
}
