/*
 * Fills GameScoreFragment.scoreRating from the inflated layout, using the same id its @FindView
 * names. No listeners or extras are bound, so construction does only that one lookup.
 */
package com.fenrevel.market.ui.comment;

import android.view.View;
import android.widget.RatingBar;

import com.gamebox.shiba.R;

public class GameScoreBinder {

    private void bindViews(final GameScoreFragment fragment, View rootView) {
        fragment.scoreRating = (RatingBar) rootView.findViewById(R.id.fragment_score_rating);
    }

    private void bindListeners(final GameScoreFragment fragment, View rootView) {
    }

    private void bindExtras(final GameScoreFragment fragment, View rootView) {
    }

    public GameScoreBinder(final GameScoreFragment fragment, View rootView) {
        bindViews(fragment, rootView);
        bindListeners(fragment, rootView);
        bindExtras(fragment, rootView);
    }

}
