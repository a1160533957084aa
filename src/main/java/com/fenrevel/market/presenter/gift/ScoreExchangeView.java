package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.callback.UserInfoCallback;
import com.fenrevel.market.callback.common.ExchangeView;
import com.fenrevel.market.contract.BaseView;

/**
 * @Description: 积分兑换礼包
 */
public interface ScoreExchangeView extends ExchangeView, UserInfoCallback, BaseView {
}
