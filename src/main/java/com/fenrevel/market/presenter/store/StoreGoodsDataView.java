/*
 * Adds to BaseView two callbacks, for goods and for goods detail, each receiving a
 * StoreGoodsItemBean wrapped in EntityResponseBean.
 */
package com.fenrevel.market.presenter.store;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.contract.BaseView;

/**
 * @Description: 商品详情
 */
public interface StoreGoodsDataView extends BaseView {
    void onGoodsLoaded(EntityResponseBean<StoreGoodsItemBean> resultBean);

    void onGoodsDetailLoaded(EntityResponseBean<StoreGoodsItemBean> result);
}
