package com.fenrevel.market.callback.toggle;

/**
 * Besides the on and off events, the state can be set directly through setToggled.
 */
public interface FullScreenListener {

    void onToggleOn();

    void onToggleOff();

    void setToggled(boolean toggled);
}
