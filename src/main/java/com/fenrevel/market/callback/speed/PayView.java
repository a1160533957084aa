/*
 * Callback for one changed speed item, and for the list of speed items loaded for a server id.
 */
package com.fenrevel.market.callback.speed;

import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;

import java.util.List;

public interface PayView {

    void onSpeedItemChanged(GameSpeedItemBean gameSpeedItemBean);

    void onSpeedItemsLoaded(String serverId, List<GameSpeedItemBean> gameSpeedItemBeanList);
}
