/*
 * Groups three response envelopes for a game's comment data: two comment-item arrays and one
 * star-rating entity, each wrapped in EntityResponseBean.
 */
package com.fenrevel.market.bean.game.detail;

import com.fenrevel.market.bean.data.BaseDataBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.comment.CommentStarBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

public class GameDetailCommentDataBean extends BaseDataBean {

    public EntityResponseBean<ArrayDataBean<CommentItemBean>>
            mGameDetailCommentResponseBean;

    /**
     * Same generic shape as the list above, so the field name alone tells the two comment lists
     * apart.
     */
    public EntityResponseBean<ArrayDataBean<CommentItemBean>>
            mGameDetailUserCommentResponseBean;

    public EntityResponseBean<CommentStarBean>
            mCommentStarBeanEntityResponseBean;
}
