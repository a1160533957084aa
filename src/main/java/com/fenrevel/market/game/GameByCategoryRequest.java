/*
 * Requests a page of GameInfoAndTagBean items from game/info/getGameByCategory, filtered by the
 * category id that setCategoryId stores in requestBean.
 */
package com.fenrevel.market.game;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

public class GameByCategoryRequest extends PageRequest<GameInfoAndTagBean> {

    public void setCategoryId(String id) {
        requestBean.categoryId = id;
    }

    @Override
    protected String getPath() {
        return "game/info/getGameByCategory";
    }
}
