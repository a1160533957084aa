/*
 * Fills the title text view of a GameCategoryTitleAdapter title holder by looking it up by id in
 * the given item view. The constructor runs the view lookup, attribute and listener steps in that
 * order.
 */
package com.fenrevel.market.adapter;

import android.view.View;

import com.gamebox.shiba.R;

public class CategoryTitleViewBinder {

    public CategoryTitleViewBinder(GameCategoryTitleAdapter.CategoryTitleViewHolder holder, View itemView) {

        bindViews(holder, itemView);
        bindAttributes(holder, itemView);
        bindListeners(holder, itemView);
    }

    private void bindViews(GameCategoryTitleAdapter.CategoryTitleViewHolder holder, View itemView) {

        holder.titleView = itemView.findViewById(R.id.fragment_game_category_item_title);
    }

    private void bindAttributes(GameCategoryTitleAdapter.CategoryTitleViewHolder holder, View itemView) {

    }

    private void bindListeners(GameCategoryTitleAdapter.CategoryTitleViewHolder holder, View itemView) {

    }

}
