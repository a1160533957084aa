/*
 * Posts a new comment on one game to game/comment/comment; each setter copies its value (game id,
 * star value, text or image string) into requestBean unchecked, and the reply is a CommentBean.
 */
package com.fenrevel.market.game.comment;

import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * 提交评论
 */
public class CommentSubmitRequest extends ObjectRequest<CommentBean> {
    public void setGameId(String id) {
        requestBean.gameId = id;
    }

    public void setStar(String star) {
        requestBean.star = star;
    }

    public void setContent(String content) {
        requestBean.content = content;
    }

    public void setImgs(String imgs) {
        requestBean.imgs = imgs.toString();
    }

    @Override
    protected String getPath() {
        return "game/comment/comment";
    }
}
