package com.fenrevel.market.callback.search;

/**
 * Told when the user picks a keyword (hot word, hot tag or history entry), and asked to search for
 * a keyword.
 */
public interface RefreshView {

    void onKeywordSubmitted(String keyword);

    void search(String keyword);
}
