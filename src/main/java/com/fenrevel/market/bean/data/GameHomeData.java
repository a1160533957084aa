/*
 * Groups five response results as public fields: two ArrayDataBean pages of games, one of tags,
 * one of ad items, and a plain list of comment items. None is initialised, so each stays null
 * until assigned and readers must check it.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

import java.util.List;

public class GameHomeData extends BaseDataBean{
    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> mGameHomeListBean;
    public EntityResponseBean<ArrayDataBean<GameTagInfo>> mGameHomeTagBean;
    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> mGameHomeReverseBean;
    public EntityResponseBean<ArrayDataBean<AdItemBean>> mGameHomeAdBean;
    public EntityResponseBean<List<CommentItemBean>> mGameHomeCommentItemBean;
}
