/*
 * Page view that learns how ad loading went through two callbacks, one for success and one for
 * error, each given the whole response that wraps the ad array.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.listener.BasePageView;

public interface GamePublisherPagerView extends
        BasePageView {

    void onAdsLoaded(EntityResponseBean<ArrayDataBean<AdItemBean>> listEntityResponseBean);

    void onAdsError(EntityResponseBean<ArrayDataBean<AdItemBean>> listEntityResponseBean);
}
