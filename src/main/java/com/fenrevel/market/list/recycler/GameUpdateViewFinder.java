/*
 * Fills a game-update holder's seven view fields by the same ids its @FindView annotations name,
 * and wires no clicks, since the holder sets its own listeners on the log and "all" views during
 * each bind.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class GameUpdateViewFinder {
    public GameUpdateViewFinder(GameUpdateAdapter.GameUpdateViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(GameUpdateAdapter.GameUpdateViewHolder holder, View root) {
        // These assignments work from outside the holder because its fields are protected and the
        // finder shares its package.
        holder.iconView = root.findViewById(R.id.fragment_game_update_item_icon);
        holder.titleView = root.findViewById(R.id.fragment_game_update_item_name);
        holder.versionView = root.findViewById(R.id.fragment_game_update_item_version);
        holder.timeView = root.findViewById(R.id.fragment_game_update_item_time);
        holder.downloadButton = root.findViewById(R.id.fragment_game_update_item_btn);
        holder.descView = root.findViewById(R.id.fragment_game_update_item_desc);
        holder.allView = root.findViewById(R.id.fragment_game_update_item_all);
    }

    private void bindClicks(GameUpdateAdapter.GameUpdateViewHolder holder, View root) {
    }

    private void bindExtras(GameUpdateAdapter.GameUpdateViewHolder holder, View root) {
    }
}
