/*
 * Looks up the header's tag indicator in the inflated view and stores it on the fragment; the
 * constructor runs view lookup, then listener binding, then extra binding, in that order.
 */
package com.fenrevel.market.fragment.game.home;

import android.view.View;

import com.gamebox.shiba.R;

public class GameHomeHeaderBinder {
    public GameHomeHeaderBinder(GameHomeHeaderFragment fragment, View view) {
        bindViews(fragment, view);
        bindListeners(fragment, view);
        bindExtras(fragment, view);
    }

    private void bindViews(GameHomeHeaderFragment fragment, View view) {
        // This writes the field directly, so the fragment's field must stay non-private and in
        // this package.
        fragment.tagIndicator = view.findViewById(R.id.fragment_game_home_header_layout_tag_indicator);
    }

    private void bindListeners(GameHomeHeaderFragment fragment, View view) {

    }

    private void bindExtras(GameHomeHeaderFragment fragment, View view) {

    }
}
