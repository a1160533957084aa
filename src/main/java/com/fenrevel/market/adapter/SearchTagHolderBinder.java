/*
 * Fills the name and count text fields of GameSearchTagAdapter.SearchTagHolder from the tag row
 * view, using the ids on its @FindView annotations. The listener and extras steps are empty.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class SearchTagHolderBinder {
    public SearchTagHolderBinder(GameSearchTagAdapter.SearchTagHolder target, View source) {
        injectViews(target, source);
        injectListeners(target, source);
        injectExtras(target, source);
    }

    /**
     * A missing id leaves its field null, and bindTag then fails when it calls setText on it.
     */
    private void injectViews(final GameSearchTagAdapter.SearchTagHolder target, final View source) {
        target.nameView = (TextView) source.findViewById(R.id.fragment_game_search_tag_item_name);
        target.numView = (TextView) source.findViewById(R.id.fragment_game_search_tag_item_num);

    }

    private void injectListeners(final GameSearchTagAdapter.SearchTagHolder target, final View source) {

    }

    private void injectExtras(final GameSearchTagAdapter.SearchTagHolder target, final View source) {
    }
}
