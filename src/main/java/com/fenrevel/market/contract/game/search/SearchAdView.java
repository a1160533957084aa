/*
 * Search ad view that combines the search result fragment's visibility listener with the refresh
 * and base view callbacks.
 */
package com.fenrevel.market.contract.game.search;

import com.fenrevel.market.callback.search.RefreshView;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.game.search.GameSearchResultFragment;

public interface SearchAdView extends GameSearchResultFragment.ResultVisibilityListener, RefreshView, BaseView {
}
