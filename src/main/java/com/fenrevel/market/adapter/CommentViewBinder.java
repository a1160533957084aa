/*
 * Assigns six views of a GameCommentAdapter comment holder by looking each one up by id in the
 * item view. The constructor runs the lookup, attribute and listener steps in that order.
 */
package com.fenrevel.market.adapter;

import android.view.View;

import com.gamebox.shiba.R;

public class CommentViewBinder {

    public CommentViewBinder(GameCommentAdapter.CommentViewHolder holder, View itemView) {

        bindViews(holder, itemView);
        bindAttributes(holder, itemView);
        bindListeners(holder, itemView);
    }

    /**
     * Covers only the fields declared in CommentViewHolder itself. The holder's own constructor
     * looks up the inherited content, time, picture, model, version, reply and divider views.
     */
    private void bindViews(GameCommentAdapter.CommentViewHolder holder, View itemView) {

        holder.userIconView = itemView.findViewById(R.id.layout_comment_item_user_icon);
        holder.userNameView = itemView.findViewById(R.id.layout_comment_item_user_name);
        holder.ratingBar = itemView.findViewById(R.id.layout_comment_item_rating);
        holder.scoreView = itemView.findViewById(R.id.layout_comment_item_score);
        holder.officialView = itemView.findViewById(R.id.layout_comment_official);
        holder.topView = itemView.findViewById(R.id.layout_comment_item_top);
    }

    private void bindAttributes(GameCommentAdapter.CommentViewHolder holder, View itemView) {

    }

    private void bindListeners(GameCommentAdapter.CommentViewHolder holder, View itemView) {

    }

}
