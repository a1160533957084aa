/*
 * Callback with a single no-argument click notification.
 */
package com.fenrevel.market.callback.face;

public interface OnLinkClickListener {

    void onClick();
}
