/*
 * Assigns the icon, name and description views of a GameCategoryAdapter holder by looking each one
 * up by id in the item view. The constructor runs the lookup, attribute and listener steps in that
 * order.
 */
package com.fenrevel.market.adapter;

import android.view.View;

import com.gamebox.shiba.R;

public class CategoryViewBinder {

    public CategoryViewBinder(GameCategoryAdapter.CategoryViewHolder holder, View itemView) {

        bindViews(holder, itemView);
        bindAttributes(holder, itemView);
        bindListeners(holder, itemView);
    }

    /**
     * Uses the same three ids that the holder's fields are annotated with.
     */
    private void bindViews(GameCategoryAdapter.CategoryViewHolder holder, View itemView) {

        holder.iconView = itemView.findViewById(R.id.fragment_game_category_category_item_icon);
        holder.nameView = itemView.findViewById(R.id.fragment_game_category_category_item_name);
        holder.descView = itemView.findViewById(R.id.fragment_game_category_category_item_desc);
    }

    private void bindAttributes(GameCategoryAdapter.CategoryViewHolder holder, View itemView) {

    }

    private void bindListeners(GameCategoryAdapter.CategoryViewHolder holder, View itemView) {

    }

}
