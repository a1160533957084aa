/*
 * Fetches a page of CommentItemBean replies for one comment. setCommentId and setOrderType write
 * into the inherited requestBean, and the order type is sent unchecked.
 */
package com.fenrevel.market.archive.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.PageRequest;

public class CommentReplyListRequest extends PageRequest<CommentItemBean> {

    public void setCommentId(String commentId) {
        requestBean.commentId = commentId;
    }

    public void setOrderType(String orderType) {
        requestBean.orderType = orderType;
    }

    @Override
    protected String getPath() {
        return "save/comment/replyList";
    }
}
