package com.fenrevel.market.callback.ui;

/**
 * Display events relayed by DisplayEventNotifier to the listeners registered under a key: the
 * keyboard (or panel) shown or hidden with its height, and the window's size and layout.
 */
public interface DisplayListener {

    void onDisplayToggled(Object key, boolean isFullScreen, int widthDp);

    void onDisplayChanged(Object key, int displayWidthDp, int displayHeightDp,
                          int realWidthDp, int realHeightDp, int widthPx, int heightPx,
                          int densityDpi, int screenSizeDp);
}
