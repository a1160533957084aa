/*
 * Callback that receives a new integer count whenever it changes.
 */
package com.fenrevel.market.callback.comment;

public interface CommentCountListener {

    void onCommentCountChanged(int count);
}
