/*
 * Posts a reply to a comment, storing the comment id, text and image string in the inherited
 * requestBean, and reads a CommentBean back.
 */
package com.fenrevel.market.archive.comment;

import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.network.ObjectRequest;

public class CommentReplyRequest extends ObjectRequest<CommentBean> {

    public void setCommentId(String commentId) {
        requestBean.commentId = commentId;
    }

    public void setContent(String content) {
        requestBean.content = content;
    }

    /**
     * toString on a String returns the same text, so passing null throws NullPointerException
     * instead of clearing the field.
     */
    public void setImgs(String imgs) {
        requestBean.imgs = imgs.toString();
    }

    @Override
    protected String getPath() {
        return "save/comment/reply";
    }
}
