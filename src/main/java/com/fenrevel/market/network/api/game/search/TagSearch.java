/*
 * Builds a paged tag search by name, typed as GameSearchTagBean, using the same name field as
 * GameSearch but the tag search path.
 */
package com.fenrevel.market.network.api.game.search;

import com.fenrevel.market.bean.game.search.GameSearchTagBean;
import com.fenrevel.market.network.PageRequest;

public class TagSearch extends PageRequest<GameSearchTagBean> {

    public void setName(String name) {
        this.requestBean.name = name;
    }

    @Override
    protected String getPath() {
        return "game/tag/search";
    }

}
