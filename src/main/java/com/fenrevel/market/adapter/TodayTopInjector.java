/*
 * Assigns a TodayTopHolder's three views by hand from the row's root view. The listener and extra
 * steps add nothing, since the row click is set in the holder's bindItem instead.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class TodayTopInjector {
    public TodayTopInjector(TodayTopAdapter.TodayTopHolder holder, View view) {
        bindViews(holder, view);
        bindListeners(holder, view);
        bindExtras(holder, view);
    }

    /**
     * Uses the same ids as the holder's FindView annotations, and casts each view to its custom
     * widget type.
     */
    private void bindViews(TodayTopAdapter.TodayTopHolder holder, View view) {
        holder.iconView = (GameIconView) view.findViewById(R.id.fragment_home_item_today_top_item_icon);
        holder.nameView = (TextView) view.findViewById(R.id.fragment_home_item_today_top_item_name);
        holder.downloadBtn = (GameDownloadHorizontalIBtn) view.findViewById(R.id.fragment_home_item_today_top_item_btn);
    }

    /**
     * No listeners are bound here, because TodayTopHolder attaches its row click on each bind.
     */
    private void bindListeners(TodayTopAdapter.TodayTopHolder holder, View view) {

    }

    private void bindExtras(TodayTopAdapter.TodayTopHolder holder, View view) {

    }
}
