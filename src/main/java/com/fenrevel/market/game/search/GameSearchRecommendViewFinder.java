/*
 * Binds the recommend fragment's "none" hint text view by id into its field, matching that field's
 * @FindView annotation; the listener and extras steps do nothing.
 */
package com.fenrevel.market.game.search;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class GameSearchRecommendViewFinder {

    public GameSearchRecommendViewFinder(GameSearchRecommendFragment fragment, View contentView) {
        bindViews(fragment, contentView);
        bindListeners(fragment, contentView);
        bindExtras(fragment, contentView);
    }

    private void bindViews(GameSearchRecommendFragment fragment, View contentView) {
        fragment.noneView = (TextView) contentView.findViewById(R.id.fragment_game_search_recommend_none);
    }

    private void bindListeners(GameSearchRecommendFragment fragment, View contentView) {
    }

    private void bindExtras(GameSearchRecommendFragment fragment, View contentView) {
    }
}
