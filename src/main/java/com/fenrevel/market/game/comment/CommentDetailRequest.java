/*
 * Fetches one CommentItemBean for the comment id set by setCommentId; the endpoint is whatever the
 * inherited path field holds when getPath is called.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * 评论详情
 */
public class CommentDetailRequest extends ObjectRequest<CommentItemBean> {
    public void setCommentId(String commentId) {
        requestBean.commentId = commentId;
    }

    @Override
    protected String getPath() {
        return path;
    }
}
