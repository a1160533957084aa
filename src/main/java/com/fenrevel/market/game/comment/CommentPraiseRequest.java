/*
 * Posts a comment id to game/comment/praise; String is final, so the bound T extends String admits
 * only String itself, and subclasses change only the path.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.network.ObjectRequest;

public class CommentPraiseRequest<T extends String> extends ObjectRequest<T> {

    public void setCommentId(String id) {
        requestBean.commentId = id;
    }

    @Override
    protected String getPath() {
        return "game/comment/praise";
    }
}
