/*
 * Merges selection, address and list view contracts for store goods, adding a message display and
 * a points setter.
 */
package com.fenrevel.market.presenter.store;

import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.callback.store.AddressListener;
import com.fenrevel.market.callback.store.AddressSelectView;
import com.fenrevel.market.listener.BaseListView;

/**
 * @Description: 商品界面
 */
public interface StoreGoodsView extends SelectionModeCallback, AddressListener,
        AddressSelectView, BaseListView<StoreGoodsItemBean> {
    void showMessage(String message);

    @Override
    void onAddressSelected(UserAddressInfo addressInfo);

    void setPoints(int points);
}
