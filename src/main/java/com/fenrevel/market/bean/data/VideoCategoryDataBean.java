/*
 * Holds the game info and video list responses for one video category and builds a
 * VideoCategoryInfoBean from them once. checkSuccess judges the bundle by the game info response
 * alone. getVideoGameInfoBean combines that response's data with paging values the caller passes.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserVideoItemBean;
import com.fenrevel.market.bean.video.VideoCategoryGameInfoBean;
import com.fenrevel.market.bean.video.VideoCategoryInfoBean;

import common.ResponseUtils;

/**
 * 视频分Type数据集合Bean
 */
public class VideoCategoryDataBean extends BaseDataBean {

    /**
     * 视频Game集合对象
     */
    public EntityResponseBean<VideoCategoryGameInfoBean> mVideoCategoryGameInfoBeanEntityResponseBean;

    /**
     * 视频列表数据集合
     */
    public EntityResponseBean<ArrayDataBean<UserVideoItemBean>> mUserVideoResponseBean;

    /**
     * 分类信息
     */
    protected VideoCategoryInfoBean mVideoGameInfoBean;

    public boolean checkSuccess() {
        if (ResponseUtils.isSuccess(mVideoCategoryGameInfoBeanEntityResponseBean)) {
            return true;
        }
        return false;
    }

    public VideoCategoryInfoBean getVideoGameInfoBean(int type, int page, int totalPage,
                                                      int totalCount, String ownType) {
        // Built on the first call and then cached, so later arguments are ignored: a first call
        // with page 1 and a second with page 2 both return page 1.
        if (mVideoGameInfoBean == null) {
            mVideoGameInfoBean = new VideoCategoryInfoBean();

            mVideoGameInfoBean.id = type;
            // data is read without a check, so the game info response and its data must be set
            // before the first call.
            mVideoGameInfoBean.gameName = mVideoCategoryGameInfoBeanEntityResponseBean.data.gameName;
            mVideoGameInfoBean.gameIcon = mVideoCategoryGameInfoBeanEntityResponseBean.data.gameIcon;
            mVideoGameInfoBean.gameId = mVideoCategoryGameInfoBeanEntityResponseBean.data.id;
            mVideoGameInfoBean.page = page;
            mVideoGameInfoBean.totalPage = totalPage;
            mVideoGameInfoBean.totalCount = totalCount;
            mVideoGameInfoBean.ownType = ownType;
        }
        return mVideoGameInfoBean;
    }
}
