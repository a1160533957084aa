/*
 * Looks up the publisher pager's horizontal tab scroll view and margin view in the inflated view
 * and stores them on the fragment. The constructor runs view lookup, then listener binding, then
 * extra binding, in that order.
 */
package com.fenrevel.market.fragment.game.publisher;

import android.view.View;

import com.gamebox.shiba.R;

public class GamePublisherPagerBinder {
    public GamePublisherPagerBinder(GamePublisherPagerFragment fragment, View view) {
        bindViews(fragment, view);
        bindListeners(fragment, view);
        bindExtras(fragment, view);
    }

    private void bindViews(GamePublisherPagerFragment fragment, View view) {
        // These are category layout ids, matching the layout that GamePublisherPagerFragment
        // inflates.
        fragment.scrollView = view.findViewById(R.id.fragment_game_category_layout_scroll);
        fragment.marginView = view.findViewById(R.id.fragment_game_category_layout_margin);
    }

    private void bindListeners(GamePublisherPagerFragment fragment, View view) {

    }

    private void bindExtras(GamePublisherPagerFragment fragment, View view) {

    }
}
