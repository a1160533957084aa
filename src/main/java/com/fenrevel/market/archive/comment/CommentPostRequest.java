/*
 * Posts a comment on a record, storing the record id, text and image string in the inherited
 * requestBean, and reads a CommentBean back.
 */
package com.fenrevel.market.archive.comment;

import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.network.ObjectRequest;

public class CommentPostRequest extends ObjectRequest<CommentBean> {

    public void setRecordId(String recordId) {
        requestBean.recordId = recordId;
    }

    public void setContent(String content) {
        requestBean.content = content;
    }

    /**
     * toString on a String returns the same text, so a null argument throws NullPointerException
     * here.
     */
    public void setImgs(String imgs) {
        requestBean.imgs = imgs.toString();
    }

    @Override
    protected String getPath() {
        return "save/comment/comment";
    }
}
