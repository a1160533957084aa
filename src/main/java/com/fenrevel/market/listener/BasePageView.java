/*
 * Combines ViewPager page-change events, ScrollView2 scroll callbacks and BaseView, and is
 * extended by the tab, keyword, photo, detail and main page contracts.
 */
package com.fenrevel.market.listener;

import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.callback.common.ScrollView2;
import com.fenrevel.market.contract.BaseView;

public interface BasePageView extends ViewPager.OnPageChangeListener, ScrollView2, BaseView {
}
