package com.fenrevel.market.callback.common;

public interface CountdownListener {

    void onTimeChanged(long currentTime);
}
