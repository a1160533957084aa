/*
 * Screen contract that adds no methods beyond BaseView.
 */
package com.fenrevel.market.contract.game.other;

import com.fenrevel.market.contract.BaseView;

public interface OtherView extends BaseView {
}
