/*
 * Fetches a list of CommentItemBean items from game/comment/getHotGameComment and sets no request
 * fields of its own.
 */
package com.fenrevel.market.game;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.network.ListRequest;

public class HotGameCommentRequest extends ListRequest<CommentItemBean> {

    @Override
    protected String getPath() {
        return "game/comment/getHotGameComment";
    }
}
