/*
 * Wires a ReserveFragment's view by hand. The constructor runs bindViews, bindClickListeners and
 * bindExtras in that order. Only the click step does anything: it attaches a listener to the title
 * layout that forwards to onTitleClick.
 */
package com.fenrevel.market.game.reserve2;

import android.view.View;

import com.gamebox.shiba.R;

public class ReserveViewBinder {

    public ReserveViewBinder(final ReserveFragment fragment, View view) {
        bindViews(fragment, view);
        bindClickListeners(fragment, view);
        bindExtras(fragment, view);
    }

    private void bindViews(final ReserveFragment fragment, View view) {
    }

    private void bindClickListeners(final ReserveFragment fragment, View view) {
        // findViewById returns null when the id is missing, so the given view must contain this
        // title layout.
        view.findViewById(R.id.fragment_game_home_game_reserve_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onTitleClick();
            }
        });
    }

    private void bindExtras(final ReserveFragment fragment, View view) {
    }
}
