/*
 * Pairs two search response results, an ArrayDataBean of games and one of search tag beans, and
 * both stay null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.search.GameSearchTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

public class GameSearchDataBean extends BaseDataBean{
    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> mGameSearchResultListBean;
    public EntityResponseBean<ArrayDataBean<GameSearchTagBean>> mGameSearchTagBean;
}
