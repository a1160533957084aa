/*
 * Binds the hot fragment's title, content layout and arrow views by id into its fields and routes
 * arrow clicks to onArrowClicked, matching that fragment's @FindView and @ViewClick annotations.
 * The constructor binds the views before it binds the listener; the extras step does nothing.
 */
package com.fenrevel.market.game.search;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.gridview.GameSearchHotKeywordLayout;

public class GameSearchHotViewFinder {

    public GameSearchHotViewFinder(GameSearchHotFragment fragment, View contentView) {
        bindViews(fragment, contentView);
        bindListeners(fragment, contentView);
        bindExtras(fragment, contentView);
    }

    private void bindViews(GameSearchHotFragment fragment, View contentView) {
        fragment.titleView = (TextView) contentView.findViewById(R.id.fragment_game_search_hot_layout_title);
        fragment.contentLayout = (GameSearchHotKeywordLayout) contentView.findViewById(R.id.fragment_game_search_hot_layout_content);
        fragment.arrowView = contentView.findViewById(R.id.fragment_game_search_hot_layout_arrow);
    }

    private void bindListeners(GameSearchHotFragment fragment, View contentView) {
        // The clicked view itself is passed on, so onArrowClicked toggles the selected state of
        // this same arrow view.
        contentView.findViewById(R.id.fragment_game_search_hot_layout_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onArrowClicked(v);
            }
        });
    }

    private void bindExtras(GameSearchHotFragment fragment, View contentView) {
    }
}
