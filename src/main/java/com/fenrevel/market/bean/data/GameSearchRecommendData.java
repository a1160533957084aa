/*
 * Pairs two response results, hot keyword beans and ad item beans, each wrapped in an
 * ArrayDataBean, and both stay null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

public class GameSearchRecommendData extends BaseDataBean{
    public EntityResponseBean<ArrayDataBean<GameSearchHotKeywordBean>> mHotKeyResponseBean;
    /**
     * Holds AdItemBean entries despite the tag in its name.
     */
    public EntityResponseBean<ArrayDataBean<AdItemBean>> mHotTagResponseBean;
}
