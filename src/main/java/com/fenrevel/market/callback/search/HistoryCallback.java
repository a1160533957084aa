package com.fenrevel.market.callback.search;

/**
 * Listener of the search history block: a history keyword picked, and whether the block has
 * entries to show.
 */
public interface HistoryCallback {

    void onKeywordSubmitted(String keyword);

    void setHistoryVisible(boolean visible);
}
