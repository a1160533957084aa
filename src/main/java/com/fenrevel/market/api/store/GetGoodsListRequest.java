/*
 * Pages through store goods from mall/getGoodsList, returning StoreGoodsItemBean items with no
 * extra filters set here.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * Describe:查询商品列表
 */

public class GetGoodsListRequest extends PageRequest<StoreGoodsItemBean> {
    @Override
    protected String getPath() {
        return "mall/getGoodsList";
    }
}
