/*
 * Callback that receives each comment bean as it is added.
 */
package com.fenrevel.market.callback.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;

public interface FragmentView {

    void onCommentAdded(CommentItemBean commentItemBean);
}
