/*
 * Page view that can also report whether it is checked.
 */
package com.fenrevel.market.contract.archive;

import com.fenrevel.market.listener.BasePageView;

public interface CommentCheckView extends BasePageView {

    boolean isChecked();
}
