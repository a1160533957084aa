/*
 * Comment editing screen contract that inherits everything from the shared comment view.
 */
package com.fenrevel.market.contract.comment;

public interface CommentEditView extends CommentBaseView {
}
