/*
 * Reuses CommentPraiseRequest's setCommentId but sends the id to game/comment/cancelPraise instead
 * of the praise path.
 */
package com.fenrevel.market.game.comment;

public class CancelCommentPraiseRequest extends CommentPraiseRequest<String> {
    @Override
    protected String getPath() {
        return "game/comment/cancelPraise";
    }
}
