/*
 * Page view that is also a data-load callback typed to special category beans, adding no methods.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.bean.game.category.GameSpecialBean;
import com.fenrevel.market.listener.BasePageView;
import com.fenrevel.market.contract.load.DataLoadCallback;

public interface GameCategoryPagerView extends
        BasePageView,
        DataLoadCallback<GameSpecialBean> {
}
