/*
 * Fills TodayTopHolder's title view and nested recycler view from the source view, using the same
 * IDs as its @FindView fields. The listener and extra steps are empty, and the holder's inner
 * adapter is left untouched.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import com.gamebox.shiba.R;

public class TodayTopViewBinder {
    public TodayTopViewBinder(TodayTopHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    private void bindViews(TodayTopHolder target, View source) {
        target.titleView = source.findViewById(R.id.fragment_home_item_today_top_title);
        target.recyclerView = source.findViewById(R.id.layout_recycleview);
    }

    private void bindListeners(TodayTopHolder target, View source) {

    }

    private void bindExtras(TodayTopHolder target, View source) {

    }
}
