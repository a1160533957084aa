/*
 * Fetches one CommentItemBean for the comment id that setCommentId writes into the inherited
 * requestBean.
 */
package com.fenrevel.market.archive.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.ObjectRequest;

public class CommentDetailRequest extends ObjectRequest<CommentItemBean> {

    public void setCommentId(String commentId) {
        requestBean.commentId = commentId;
    }

    @Override
    protected String getPath() {
        return "save/comment/getComment";
    }
}
