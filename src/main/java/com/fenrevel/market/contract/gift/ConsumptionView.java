/*
 * Consumption detail list of ConsumptionDetailItemBean items that are loaded through the list
 * callbacks.
 */
package com.fenrevel.market.contract.gift;

import com.fenrevel.market.bean.gift.ConsumptionDetailItemBean;
import com.fenrevel.market.listener.BaseListView;

public interface ConsumptionView extends BaseListView<ConsumptionDetailItemBean> {
}
