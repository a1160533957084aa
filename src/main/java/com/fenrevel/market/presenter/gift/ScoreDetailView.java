/*
 * Combines ClickView and BaseView and adds separate callbacks for a score update result and a
 * failure message.
 */
package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.callback.common.ClickView;
import com.fenrevel.market.contract.BaseView;

/**
 * @Description: 积分详情
 */
public interface ScoreDetailView extends ClickView, BaseView {
    void onScoreUpdated(String result);

    void onScoreFailed(String message);
}
