/*
 * Search screen contract that adds no methods beyond BaseView.
 */
package com.fenrevel.market.contract.game.search;

import com.fenrevel.market.contract.BaseView;

public interface SearchView extends BaseView {
}
