/*
 * Bundles two responses: a paged array of GameInfoAndTagBean and a plain list of
 * UserVideoItemBean. Both fields are public and stay null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserVideoItemBean;

import java.util.List;

public class HomeAttentionDataBean extends BaseDataBean {


    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> mUserPlayGameData;
    public EntityResponseBean<List<UserVideoItemBean>> mUserAttentionVideoData;
}
