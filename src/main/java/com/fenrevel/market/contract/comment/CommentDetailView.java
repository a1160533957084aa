/*
 * Comment detail screen contract that adds a hook to reload comments.
 */
package com.fenrevel.market.contract.comment;

public interface CommentDetailView extends CommentBaseView {

    void refreshComments();
}
