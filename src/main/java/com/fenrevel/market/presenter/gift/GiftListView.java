package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.listener.BaseListView;

/**
 * @Description: 礼包列表
 */
public interface GiftListView extends BaseListView<GiftItemBean> {
}
