package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

/**
 * 评论详情数据集合Bean
 */
public class CommentDetailDataBean extends BaseDataBean {

    /**
     * 基本评论 评论对象
     */
    public EntityResponseBean<CommentItemBean> mItemBeanEntityResponseBean;
    /**
     * 基本评论 二级评论集合
     */
    public EntityResponseBean<ArrayDataBean<CommentItemBean>> mDataBeanEntityResponseBean;
}
