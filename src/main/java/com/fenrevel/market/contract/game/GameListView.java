/*
 * Joins the game data callback with a list view of game-and-tag beans, adding no methods.
 */
package com.fenrevel.market.contract.game;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.callback.game.GameListCallback;
import com.fenrevel.market.listener.BaseListView;

public interface GameListView extends
        GameListCallback, BaseListView<GameInfoAndTagBean> {
}
