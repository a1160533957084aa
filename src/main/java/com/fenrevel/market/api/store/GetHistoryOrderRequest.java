/*
 * Pages through past exchange orders at mall/getHistoryOrder, each item parsed into a
 * StoreExchangeRecordItemBean.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.store.StoreExchangeRecordItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * Describe:兑换记录
 */

public class GetHistoryOrderRequest extends PageRequest<StoreExchangeRecordItemBean> {
    @Override
    protected String getPath() {
        return "mall/getHistoryOrder";
    }
}
