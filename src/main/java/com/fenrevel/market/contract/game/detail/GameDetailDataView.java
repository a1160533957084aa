/*
 * Game detail page contract that has pager and scroll callbacks; onDetailLoaded takes the first
 * detail response, onDetailRefreshed takes a reloaded one, and setRefreshing sets the refreshing
 * flag.
 */
package com.fenrevel.market.contract.game.detail;

import com.fenrevel.market.bean.data.GameDetailData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.listener.BasePageView;

public interface GameDetailDataView extends BasePageView {

    /**
     * 设置详情
     *
     * @param response
     */
    void onDetailLoaded(EntityResponseBean<GameDetailData> response);

    /**
     * 设置刷新状态
     *
     * @param refreshing
     */
    void setRefreshing(boolean refreshing);

    /**
     * 刷新界面
     *
     * @param response
     */
    void onDetailRefreshed(EntityResponseBean<GameDetailData> response);

}
