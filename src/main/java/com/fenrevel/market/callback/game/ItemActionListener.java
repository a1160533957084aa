/*
 * Callback that receives the game id whose reserve state changed.
 */
package com.fenrevel.market.callback.game;

public interface ItemActionListener {

    void onReserveChanged(String gameId);
}
