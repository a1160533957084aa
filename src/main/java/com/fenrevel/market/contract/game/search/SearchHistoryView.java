/*
 * Search history list of BaseBean items that also reacts to more-click events from the tag
 * adapter.
 */
package com.fenrevel.market.contract.game.search;

import com.fenrevel.market.adapter.GameSearchTagAdapter;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.listener.BaseListView;

public interface SearchHistoryView extends GameSearchTagAdapter.OnMoreClickListener, BaseListView<BaseBean> {
}
