/*
 * Callback with a single no-argument badge refresh.
 */
package com.fenrevel.market.callback.refresh;

public interface BadgeRefreshCallback {

    void refreshBadge();
}
