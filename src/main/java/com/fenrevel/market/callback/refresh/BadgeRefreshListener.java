/*
 * Listener with a single no-argument badge refresh.
 */
package com.fenrevel.market.callback.refresh;

public interface BadgeRefreshListener {

    void refreshBadge();
}
