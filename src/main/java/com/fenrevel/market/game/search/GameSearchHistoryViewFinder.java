/*
 * Binds the history fragment's two views by id from its inflated content view straight into the
 * fragment's fields, matching the ids in its @FindView annotations; the listener and extras steps
 * do nothing.
 */
package com.fenrevel.market.game.search;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.gridview.GameSearchHotKeywordLayout;

public class GameSearchHistoryViewFinder {

    public GameSearchHistoryViewFinder(GameSearchHistoryFragment fragment, View contentView) {
        bindViews(fragment, contentView);
        bindListeners(fragment, contentView);
        bindExtras(fragment, contentView);
    }

    private void bindViews(GameSearchHistoryFragment fragment, View contentView) {
        // The cast expects the view with this id to be a GameSearchHotKeywordLayout.
        fragment.historyLayout = (GameSearchHotKeywordLayout) contentView.findViewById(R.id.fragment_game_search_history_content);
        fragment.historyContainer = contentView.findViewById(R.id.fragment_game_search_history);
    }

    private void bindListeners(GameSearchHistoryFragment fragment, View contentView) {
    }

    private void bindExtras(GameSearchHistoryFragment fragment, View contentView) {
    }
}
