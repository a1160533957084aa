/*
 * Fills only the title field declared on the title holder by its @FindView id; the inherited
 * content field is not set here, and no clicks are wired.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class MsgTitleViewFinder {
    public MsgTitleViewFinder(MsgAdapter.MsgTitleViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(MsgAdapter.MsgTitleViewHolder holder, View root) {
        holder.titleView = root.findViewById(R.id.fragment_msg_item_msg_title);
    }

    private void bindClicks(MsgAdapter.MsgTitleViewHolder holder, View root) {
    }

    private void bindExtras(MsgAdapter.MsgTitleViewHolder holder, View root) {
    }
}
