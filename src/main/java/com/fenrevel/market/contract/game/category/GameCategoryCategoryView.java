/*
 * List view contract typed to game category beans, declaring no methods of its own.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.bean.game.category.GameCategoryCategoryBean;
import com.fenrevel.market.listener.BaseListView;

public interface GameCategoryCategoryView extends BaseListView<GameCategoryCategoryBean> {
}
