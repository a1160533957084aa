/*
 * Pages through the replies to one comment as CommentItemBean items: setCommentId chooses the
 * comment and setOrderType sets the ordering sent in requestBean.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * 评论回复列表
 */
public class CommentItemsRequest extends PageRequest<CommentItemBean> {
    public void setCommentId(String commentId) {
        requestBean.commentId = commentId;
    }

    public void setOrderType(String orderType) {
        requestBean.orderType = orderType;
    }
}
