/*
 * Hot keyword list of BaseBean items that also handles selection mode callbacks.
 */
package com.fenrevel.market.contract.keyword;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.listener.BaseListView;

public interface HotKeywordListView extends SelectionModeCallback, BaseListView<BaseBean> {
}
