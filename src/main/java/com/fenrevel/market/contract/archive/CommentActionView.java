/*
 * Adds nothing to CommentListView; it names the same contract.
 */
package com.fenrevel.market.contract.archive;

public interface CommentActionView extends CommentListView {

}
