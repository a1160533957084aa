/*
 * Builds a paged game search by name, returning GameInfoAndTagBean items, and stores the name in
 * requestBean as given.
 */
package com.fenrevel.market.network.api.game.search;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.PageRequest;

public class GameSearch extends PageRequest<GameInfoAndTagBean> {

    public void setName(String name) {
        this.requestBean.name = name;
    }

    @Override
    protected String getPath() {
        return "game/info/search";
    }

}
