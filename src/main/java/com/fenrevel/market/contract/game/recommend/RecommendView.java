/*
 * Recommend screen contract that adds no methods beyond BaseView.
 */
package com.fenrevel.market.contract.game.recommend;

import com.fenrevel.market.contract.BaseView;

public interface RecommendView extends BaseView {
}
