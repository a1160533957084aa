/*
 * List view contract typed to game-and-tag beans, adding no methods.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.listener.BaseListView;

public interface GameCategoryDetailNewView extends BaseListView<GameInfoAndTagBean> {
}
