/*
 * Photo page contract that only has pager and scroll callbacks.
 */
package com.fenrevel.market.contract.settings;

import com.fenrevel.market.listener.BasePageView;

public interface PhotoBaseView extends BasePageView {
}
