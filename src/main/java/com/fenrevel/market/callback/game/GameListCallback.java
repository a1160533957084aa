/*
 * Callback that receives a loaded game-and-tag bean.
 */
package com.fenrevel.market.callback.game;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;

public interface GameListCallback {

    void onDataLoaded(GameInfoAndTagBean gameInfoAndTagBean);
}
