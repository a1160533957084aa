/*
 * Requests a page of HomeRecommendBean items from game/info/getGameByVersionType, using the
 * version type that setVersionType stores in requestBean as the filter.
 */
package com.fenrevel.market.game;

import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.network.PageRequest;

public class GameByVersionTypeRequest extends PageRequest<HomeRecommendBean> {

    public void setVersionType(String type) {
        requestBean.versionType = type;
    }

    @Override
    protected String getPath() {
        return "game/info/getGameByVersionType";
    }
}
