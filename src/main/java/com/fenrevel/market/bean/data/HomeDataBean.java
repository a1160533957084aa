/*
 * Groups five home response results, each an ArrayDataBean page: ad items twice, editor
 * recommendations, and home recommendations twice. All start null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

public class HomeDataBean extends BaseDataBean{
    public EntityResponseBean<ArrayDataBean<AdItemBean>> mFirstAdItemBean;
    public EntityResponseBean<ArrayDataBean<GameEditorRecommendBean>> mEditorRecommendBean;
    public EntityResponseBean<ArrayDataBean<HomeRecommendBean>> mHomeRecommendBean;
    /**
     * Same element type as mHomeRecommendBean but kept as a separate result.
     */
    public EntityResponseBean<ArrayDataBean<HomeRecommendBean>> mTodayTopBean;
    public EntityResponseBean<ArrayDataBean<AdItemBean>> mTopicCompanyBean;
}
