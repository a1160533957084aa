/*
 * Connects the update-all button of a GameAppUpdateFragment to onUpdateAllClick, matching that
 * method's @ViewClick annotation. Of the three steps the constructor runs, only the click step
 * does anything. The view passed on is the button itself, which onUpdateAllClick casts to
 * TextView.
 */
package com.fenrevel.market.fragment;

import android.view.View;

import com.gamebox.shiba.R;

public class GameAppUpdateFragmentInjector {
    public GameAppUpdateFragmentInjector(final GameAppUpdateFragment fragment, View view) {
        bindExtras(fragment, view);
        bindClickListeners(fragment, view);
        bindListeners(fragment, view);
    }

    private void bindClickListeners(final GameAppUpdateFragment fragment, View view) {
        view.findViewById(R.id.fragment_game_app_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onUpdateAllClick(view);
            }
        });
    }

    private void bindExtras(GameAppUpdateFragment fragment, View view) {

    }

    private void bindListeners(GameAppUpdateFragment fragment, View view) {

    }

}
