/*
 * Callback that receives two comment beans when a reply succeeds.
 */
package com.fenrevel.market.callback.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;

public interface ActivityView {

    void onReplySuccess(CommentItemBean commentItemBean, CommentItemBean viewedCommentBean);
}
