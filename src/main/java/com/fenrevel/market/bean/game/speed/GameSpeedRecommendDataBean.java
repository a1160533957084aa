/*
 * Groups two responses for one screen: a list of recommended items, each paired with game info,
 * and a list of games with tags, each list wrapped in an entity response.
 */
package com.fenrevel.market.bean.game.speed;

import com.fenrevel.market.bean.data.BaseDataBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

public class GameSpeedRecommendDataBean extends BaseDataBean {
    public EntityResponseBean<ArrayDataBean<GameSpeedItemRecommendBean>> mAdResponse;
    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> mGameListResponse;
}
