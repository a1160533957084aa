/*
 * Assigns a GameSpeedTellUsHolder's views and its button click by hand, using the same ids as the
 * holder's FindView and ViewClick annotations.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class GameSpeedTellUsInjector {
    /**
     * Runs in the order views, then clicks, then extras, all against the given root view.
     */
    public GameSpeedTellUsInjector(GameSpeedTellUsAdapter.GameSpeedTellUsHolder holder, View view) {
        bindViews(holder, view);
        bindClicks(holder, view);
        bindExtras(holder, view);
    }

    /**
     * Fills the holder's protected fields directly, which works because this class shares the
     * holder's package.
     */
    private void bindViews(GameSpeedTellUsAdapter.GameSpeedTellUsHolder holder, View view) {
        holder.iconView = (ImageView) view.findViewById(R.id.fragment_game_speed_tell_us_item_icon);
        holder.titleView = (TextView) view.findViewById(R.id.fragment_game_speed_tell_us_item_title);
        holder.infoView = (TextView) view.findViewById(R.id.fragment_game_speed_tell_us_item_info);
        holder.pkgView = (TextView) view.findViewById(R.id.fragment_game_speed_tell_us_item_pkg);
    }

    private void bindClicks(GameSpeedTellUsAdapter.GameSpeedTellUsHolder holder, View view) {
        // Forwards the button click to the holder's package-private handler, which sends the speed
        // request for the row's bound data.
        view.findViewById(R.id.fragment_game_speed_tell_us_item_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onDownloadClick(v);
            }
        });
    }

    /**
     * Nothing extra is bound for this holder.
     */
    private void bindExtras(GameSpeedTellUsAdapter.GameSpeedTellUsHolder holder, View view) {

    }
}
