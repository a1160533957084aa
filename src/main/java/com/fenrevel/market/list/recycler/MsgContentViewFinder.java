/*
 * Fills the message holder's content field by the id its @FindView annotation names, and sets no
 * click, since the holder attaches the content click on every bind.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class MsgContentViewFinder {
    public MsgContentViewFinder(MsgAdapter.MsgContentViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(MsgAdapter.MsgContentViewHolder holder, View root) {
        holder.contentView = root.findViewById(R.id.fragment_msg_item_msg_content);
    }

    private void bindClicks(MsgAdapter.MsgContentViewHolder holder, View root) {
    }

    private void bindExtras(MsgAdapter.MsgContentViewHolder holder, View root) {
    }
}
