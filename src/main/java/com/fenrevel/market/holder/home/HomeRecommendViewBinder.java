/*
 * Fills HomeRecommendHolder's cover view from the source view, using the same ID as the holder's
 * @FindView field. The listener and extra steps are empty. The holder's contentHolder and
 * boundBanner are not touched here.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import com.gamebox.shiba.R;

public class HomeRecommendViewBinder {
    public HomeRecommendViewBinder(HomeRecommendHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    private void bindViews(HomeRecommendHolder target, View source) {
        target.coverView = source.findViewById(R.id.fragment_home_recommend_item_cover);
    }

    private void bindListeners(HomeRecommendHolder target, View source) {

    }

    private void bindExtras(HomeRecommendHolder target, View source) {

    }
}
