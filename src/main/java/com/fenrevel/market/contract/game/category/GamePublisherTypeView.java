/*
 * Page view contract declaring no methods of its own.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.listener.BasePageView;

public interface GamePublisherTypeView extends BasePageView {
}
