package com.fenrevel.market.callback.toggle;

/**
 * Besides the enter and exit events, the controls' visibility is passed through onVisibleChanged.
 */
public interface FullScreenListener {

    void onEnterFullScreen();

    void onExitFullScreen();

    void onVisibleChanged(boolean visible);
}
