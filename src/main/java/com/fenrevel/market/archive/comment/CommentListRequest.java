/*
 * Fetches a page of CommentItemBean entries for the record id that setRecordId writes into the
 * inherited requestBean.
 */
package com.fenrevel.market.archive.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.PageRequest;

public class CommentListRequest extends PageRequest<CommentItemBean> {

    public void setRecordId(String recordId) {
        requestBean.recordId = recordId;
    }

    @Override
    protected String getPath() {
        return "save/comment/commentList";
    }
}
