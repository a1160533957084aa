/*
 * Speed info list whose GameInfoAndTagBean items are delivered through the list load callbacks.
 */
package com.fenrevel.market.contract.game.speed;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.listener.BaseListView;

public interface SpeedInfoView extends BaseListView<GameInfoAndTagBean> {
}
