/*
 * Message base contract that adds no methods beyond BaseView.
 */
package com.fenrevel.market.contract.user;

import com.fenrevel.market.contract.BaseView;

public interface MsgBaseView extends BaseView {
}
