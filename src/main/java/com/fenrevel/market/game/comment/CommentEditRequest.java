/*
 * Fills requestBean with a comment id, new text and an image string for editing a comment, and
 * reads the answer as a CommentBean.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * 编辑更新评论信息
 */
public class CommentEditRequest extends ObjectRequest<CommentBean> {

    public void setCommentId(String commentId) {
        requestBean.commentId = commentId;
    }

    public void setContent(String content) {
        requestBean.content = content;
    }

    public void setImgs(String imgs) {
        // toString on a String yields the same text, and a null imgs throws NullPointerException.
        requestBean.imgs = imgs.toString();
    }
}
