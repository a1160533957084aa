package com.fenrevel.market.contract.gift;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.listener.BaseListView;

/**
 * 礼包列表
 */
public interface GiftView extends BaseListView<GiftItemBean> {
}
