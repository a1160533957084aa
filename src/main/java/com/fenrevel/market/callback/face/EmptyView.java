/*
 * Callback with a single no-argument close notification.
 */
package com.fenrevel.market.callback.face;

public interface EmptyView {

    void onClose();
}
