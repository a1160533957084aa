/*
 * Gives a GameHomeAdapter review holder its array of three content slots, each looked up by id in
 * the item view. The constructor runs the lookup, attribute and listener steps in that order.
 */
package com.fenrevel.market.adapter;

import android.view.View;

import com.gamebox.shiba.R;

public class PraiseViewBinder {

    public PraiseViewBinder(GameHomeAdapter.PraiseViewHolder holder, View itemView) {

        bindViews(holder, itemView);
        bindAttributes(holder, itemView);
        bindListeners(holder, itemView);
    }

    private void bindViews(GameHomeAdapter.PraiseViewHolder holder, View itemView) {

        // Array order is the order in which bindData fills the slots: the first review goes to the
        // first id listed here.
        holder.contentViews = new View[] {
                itemView.findViewById(R.id.fragment_game_home_praise_item_content_1),
                itemView.findViewById(R.id.fragment_game_home_praise_item_content_2),
                itemView.findViewById(R.id.fragment_game_home_praise_item_content_3),
        };
    }

    private void bindAttributes(GameHomeAdapter.PraiseViewHolder holder, View itemView) {

    }

    private void bindListeners(GameHomeAdapter.PraiseViewHolder holder, View itemView) {

    }

}
