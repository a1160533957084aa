/*
 * Fills the fragment's indicator and pager fields by looking their ids up in the given root view;
 * the event and data steps do nothing.
 */
package com.fenrevel.market.widget.game.home;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.pager.CustomViewPager;

/**
 * GameHomeAdFragment View binder
 */
public class GameHomeAdFragmentBinder {
    /**
     * The views are bound first, so the later steps see the fields already set.
     */
    public GameHomeAdFragmentBinder(GameHomeAdFragment target, View source) {
        bindViews(target, source);
        bindEvents(target, source);
        bindData(target, source);
    }

    private void bindViews(GameHomeAdFragment target, View source) {
        // findViewById yields null when the id is absent from source, and the field then stays
        // null.
        target.mIndicator = (GameHomePagerIndicator) source.findViewById(R.id.fragment_game_home_ad_layout_indicator);
        target.mViewPager = (CustomViewPager) source.findViewById(R.id.layout_viewpager);
    }

    private void bindEvents(GameHomeAdFragment target, View source) {

    }

    private void bindData(GameHomeAdFragment target, View source) {

    }
}
