/*
 * Pages through the comments on one game from game/comment/commentList; setGameId picks the game
 * and setOrderType the sort order, and both are stored in the shared requestBean before sending.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * 获取评论列表
 */
public class CommentListRequest extends PageRequest<CommentItemBean> {

    public void setGameId(String id) {
        requestBean.gameId = id;
    }

    public void setOrderType(String orderType) {
        requestBean.orderType = orderType;
    }

    @Override
    protected String getPath() {
        return "game/comment/commentList";
    }
}
