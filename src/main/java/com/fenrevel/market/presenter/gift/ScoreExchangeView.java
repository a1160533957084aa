package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.callback.UserInfoCallback;
import com.fenrevel.market.callback.exchange.ExchangeView;
import com.fenrevel.market.presenter.BaseView;

/**
 * @Description: 积分兑换礼包
 */
public interface ScoreExchangeView extends ExchangeView, UserInfoCallback, BaseView {
}
