/*
 * BaseView under another name, declaring no members of its own.
 */
package com.fenrevel.market.contract.archive;

import com.fenrevel.market.contract.BaseView;

public interface CommentBaseView extends BaseView {

}
