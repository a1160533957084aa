/*
 * Sends a praise for the record id stored by setRecordId and reads the response as a plain String.
 */
package com.fenrevel.market.archive.comment;

import com.fenrevel.market.network.ObjectRequest;

public class CommentPraiseRequest extends ObjectRequest<String> {
    public void setRecordId(String recordId) {
        requestBean.recordId = recordId;
    }

    @Override
    protected String getPath() {
        return "save/comment/praiseRecord";
    }
}
