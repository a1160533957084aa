/*
 * Main page contract that only inherits the pager and scroll callbacks from BasePageView.
 */
package com.fenrevel.market.listener;

public interface BaseMainView extends BasePageView {
}
