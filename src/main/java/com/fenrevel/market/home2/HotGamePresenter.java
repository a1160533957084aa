/*
 * Presenter for the hot-game tab that reports its events and opens search under slot 3 of the
 * home-tab tracking arrays.
 */
package com.fenrevel.market.home2;

import com.fenrevel.market.listener.BasePageView;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeEventGroups;

public class HotGamePresenter extends TabPresenter<BasePageView> {

    @Override
    public String getEventId() {
        return HomeEventGroups.homeTabIds[3];
    }

    /**
     * Opens search and records the search-click event, rather than reloading anything.
     */
    public void onRefresh() {
        GameNavigator.openSearch(activity);
        reportEvent(HomeEventGroups.searchClickEvents[3]);
    }

    public void onLoadMore() {
        reportEvent(HomeEventGroups.searchDownloadEvents[3]);
    }
}
