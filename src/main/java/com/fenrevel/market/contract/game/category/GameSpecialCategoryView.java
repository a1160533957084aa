/*
 * List view contract typed to ad item beans, adding no methods.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.listener.BaseListView;

public interface GameSpecialCategoryView extends
        BaseListView<AdItemBean> {
}
