/*
 * Speed item list of GameSpeedItemBean that also handles string actions and the payment callbacks
 * inherited from PayView.
 */
package com.fenrevel.market.contract.game.speed;

import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.callback.speed.PayView;
import com.fenrevel.market.listener.BaseListView;

public interface SpeedItemView extends StringActionListener, PayView, BaseListView<GameSpeedItemBean> {
}
