/*
 * Bundles three responses: an Integer in mScoreData, a list of video categories, and a paged array
 * of UserVideoItemBean. Each stays null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserVideoItemBean;
import com.fenrevel.market.bean.video.VideoCategoryInfoBean;

import java.util.List;

public class HomeVideoDataBean extends BaseDataBean {

    public EntityResponseBean<Integer> mScoreData;
    public EntityResponseBean<List<VideoCategoryInfoBean>> mVideoCategoryData;
    public EntityResponseBean<ArrayDataBean<UserVideoItemBean>> mVideoListData;
}
