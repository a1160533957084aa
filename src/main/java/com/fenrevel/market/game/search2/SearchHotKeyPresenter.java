/*
 * Reports search tracking events under the event id "search_game". Page event 100 reports
 * searchListClick, 101 reports searchListDownload, and other codes are ignored. loadHotKeys and
 * loadHistory each report one event and load nothing.
 */
package com.fenrevel.market.game.search2;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.tracking.SearchGameEvents;
import com.fenrevel.market.contract.game.search.SearchAdView;

public class SearchHotKeyPresenter extends UploadPresenter<SearchAdView> {
    @Override
    public String getEventId() {
        return "search_game";
    }

    @Override
    public void onPageEvent(int event, Object... params) {
        if (100 == event) {
            reportEvent(SearchGameEvents.searchListClick);

        } else if (101 == event) {
            reportEvent(SearchGameEvents.searchListDownload);
        }
    }

    public void loadHotKeys() {
        reportEvent(SearchGameEvents.hotSearch);
    }

    public void loadHistory() {
        reportEvent(SearchGameEvents.searchResult);
    }
}
