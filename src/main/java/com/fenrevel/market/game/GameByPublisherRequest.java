/*
 * Requests a page of HomeRecommendBean items from game/info/getGameByPublisher; setPublisherId and
 * setOrderType write the filter and the sort order into the shared requestBean before sending.
 */
package com.fenrevel.market.game;

import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.network.PageRequest;

public class GameByPublisherRequest extends PageRequest<HomeRecommendBean> {

    public void setPublisherId(String id) {
        requestBean.publisherId = id;
    }

    public void setOrderType(String type) {
        requestBean.orderType = type;
    }

    @Override
    protected String getPath() {
        return "game/info/getGameByPublisher";
    }
}
