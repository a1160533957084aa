/*
 * Acts as the singleton fan-out point for display events: it is itself a DisplayListener, and each
 * override passes its own Method, found through an anonymous class, plus the unchanged arguments
 * and event key to the registry's invokeForKey.
 */
package com.fenrevel.market.helper2;

import com.fenrevel.market.callback.ui.DisplayListener;
import com.fenrevel.market.observer.ListenerRegistry;

public class DisplayEventNotifier extends ListenerRegistry<DisplayListener> implements DisplayListener {

    private static DisplayEventNotifier instance;
    public static DisplayEventNotifier getInstance() {
        synchronized (DisplayEventNotifier.class) {
            if (instance == null) {
                instance = new DisplayEventNotifier();
            }
        }
        return instance;
    }

    private DisplayEventNotifier() {
    }

    @Override
    public void onDisplayToggled(Object key, boolean isFullScreen, int widthDp) {
        // The empty anonymous subclass exists only so getEnclosingMethod can name the running
        // interface method without a string literal.
        invokeForKey(key, new Object(){}.getClass().getEnclosingMethod(), 
                key, isFullScreen, widthDp);
    }

    @Override
    public void onDisplayChanged(Object key, int displayWidthDp, int displayHeightDp,
                                 int realWidthDp, int realHeightDp, int widthPx, int heightPx, int densityDpi, int screenSizeDp) {
        invokeForKey(key, new Object(){}.getClass().getEnclosingMethod(),
                key, displayWidthDp, displayHeightDp, realWidthDp, realHeightDp,
                widthPx, heightPx, densityDpi, screenSizeDp);
    }
}
