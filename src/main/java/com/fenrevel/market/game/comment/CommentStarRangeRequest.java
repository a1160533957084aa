/*
 * Sends the game id stored by setGameId to game/comment/getStarRange and reads the response as one
 * CommentStarBean.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.bean.game.comment.CommentStarBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Game 评论星级范围
 */
public class CommentStarRangeRequest extends ObjectRequest<CommentStarBean> {
    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "game/comment/getStarRange";
    }
}
