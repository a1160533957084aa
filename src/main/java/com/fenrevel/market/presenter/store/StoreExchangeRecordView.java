package com.fenrevel.market.presenter.store;

import com.fenrevel.market.bean.store.StoreExchangeRecordItemBean;
import com.fenrevel.market.listener.BaseListView;

/**
 * @Description: 我的兑换
 */
public interface StoreExchangeRecordView extends BaseListView<StoreExchangeRecordItemBean> {
}
