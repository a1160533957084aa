/*
 * Assigns the six views of a GameHomeAdapter tag holder by looking each one up by id in the item
 * view. The constructor runs the lookup, attribute and listener steps in that order.
 */
package com.fenrevel.market.adapter;

import android.view.View;

import com.gamebox.shiba.R;

public class HomeTagViewBinder {

    public HomeTagViewBinder(GameHomeAdapter.TagViewHolder holder, View itemView) {

        bindViews(holder, itemView);
        bindAttributes(holder, itemView);
        bindListeners(holder, itemView);
    }

    /**
     * The content layout found here is the group whose children bindData treats as game entries.
     */
    private void bindViews(GameHomeAdapter.TagViewHolder holder, View itemView) {
        holder.titleBgView = itemView.findViewById(R.id.fragment_game_home_item_title_bg);
        holder.titleView = itemView.findViewById(R.id.fragment_game_home_item_title);
        holder.descView = itemView.findViewById(R.id.fragment_game_home_item_desc);
        holder.moreIcon = itemView.findViewById(R.id.fragment_game_home_item_more);
        holder.speakerView = itemView.findViewById(R.id.fragment_game_home_item_speaker);
        holder.mViewGroup = itemView.findViewById(R.id.fragment_game_home_item_content_layout);

    }

    private void bindAttributes(GameHomeAdapter.TagViewHolder holder, View itemView) {

    }

    private void bindListeners(GameHomeAdapter.TagViewHolder holder, View itemView) {

    }

}
