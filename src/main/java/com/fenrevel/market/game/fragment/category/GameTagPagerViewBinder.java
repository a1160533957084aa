/*
 * Binds GameTagPagerFragment's category scroll view and margin view by looking each one up by id
 * under the given root view, all from the constructor.
 */
package com.fenrevel.market.game.fragment.category;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.gamebox.shiba.R;

public class GameTagPagerViewBinder {
    public GameTagPagerViewBinder(GameTagPagerFragment fragment, View root){
        // first
        bindViews(fragment, root);

        // second
        bindHeader(fragment, root);

        // third
        bindFooter(fragment, root);
    }

    private void bindViews(GameTagPagerFragment fragment, View root){
        // The cast requires the view with this id to be a HorizontalScrollView. If the id is
        // absent, findViewById returns null and the field becomes null.
        fragment.categoryScrollView = (HorizontalScrollView) root.findViewById(R.id.fragment_game_category_layout_scroll);
        fragment.categoryMargin = root.findViewById(R.id.fragment_game_category_layout_margin);
    }

    private void bindHeader(GameTagPagerFragment fragment, View root){
    }

    private void bindFooter(GameTagPagerFragment fragment, View root){

    }
}
