/*
 * Search page contract that only has pager and scroll callbacks.
 */
package com.fenrevel.market.contract.keyword;

import com.fenrevel.market.listener.BasePageView;

public interface SearchPageView extends BasePageView {
}
