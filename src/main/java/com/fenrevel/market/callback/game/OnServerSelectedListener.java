/*
 * Callback that receives the speed server bean that was selected.
 */
package com.fenrevel.market.callback.game;

import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;

public interface OnServerSelectedListener {

    void onServerSelected(GameSpeedCCBean gameSpeedCCBean);
}
