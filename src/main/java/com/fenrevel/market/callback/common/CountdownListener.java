/*
 * Callback that receives the current time, as a long, on each tick.
 */
package com.fenrevel.market.callback.common;

public interface CountdownListener {

    void onTick(long currentTime);
}
