/*
 * Tab page contract that only inherits the pager and scroll callbacks from BasePageView.
 */
package com.fenrevel.market.contract.game.tab;

import com.fenrevel.market.listener.BasePageView;

public interface TabView extends BasePageView {
}
