/*
 * Fills the time, icon, name and download-button fields of a ReserveAdapter.ReserveViewHolder by
 * looking up each id in the row view. The listener and extras steps do nothing.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class ReserveItemBinder {
    public ReserveItemBinder(ReserveAdapter.ReserveViewHolder target, View source) {
        injectViews(target, source);
        injectListeners(target, source);
        injectExtras(target, source);
    }

    /**
     * Each cast assumes the layout's view class for that id. A missing id leaves its field null.
     */
    private void injectViews(final ReserveAdapter.ReserveViewHolder target, final View source) {
        target.timeView = (TextView) source.findViewById(R.id.fragment_game_home_reserve_item_time);
        target.iconView = (ImageView) source.findViewById(R.id.fragment_game_home_reserve_item_icon);
        target.nameView = (TextView) source.findViewById(R.id.fragment_game_home_reserve_item_name);
        target.downloadBtn = (GameDownloadHorizontalIBtn) source.findViewById(R.id.fragment_game_home_reserve_item_btn);

    }

    /**
     * No click handlers are attached for this holder.
     */
    private void injectListeners(final ReserveAdapter.ReserveViewHolder target, final View source) {

    }

    private void injectExtras(final ReserveAdapter.ReserveViewHolder target, final View source) {
    }
}
