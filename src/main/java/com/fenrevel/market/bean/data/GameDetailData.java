/*
 * Groups four response results for a game detail: the GameDetailBean, a Boolean result, a plain
 * game list and an ArrayDataBean of games. All fields start null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

import java.util.List;

public class GameDetailData extends BaseDataBean{
    public EntityResponseBean<GameDetailBean> mGameDetailResponseBean;
    public EntityResponseBean<Boolean> mCollectResponseBean;
    public EntityResponseBean<List<GameInfoAndTagBean>> mSmallTypeResponseBean;
    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> mRecommendResponseBean;
}
