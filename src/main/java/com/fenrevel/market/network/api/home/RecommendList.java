/*
 * Builds a paged request for the home recommend list, typed as HomeRecommendBean.
 */
package com.fenrevel.market.network.api.home;

import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.network.PageRequest;

public class RecommendList extends PageRequest<HomeRecommendBean> {
    @Override
    protected String getPath() {
        return "content/game/commendList";
    }
}
