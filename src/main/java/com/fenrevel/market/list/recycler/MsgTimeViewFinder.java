/*
 * Fills only the two time fields declared on the time holder, by their @FindView ids; the title
 * and content fields it inherits from its parent holders are not set here, and no clicks are
 * wired.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class MsgTimeViewFinder {
    public MsgTimeViewFinder(MsgAdapter.MsgTimeViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(MsgAdapter.MsgTimeViewHolder holder, View root) {
        holder.timeView = root.findViewById(R.id.fragment_msg_item_time);
        holder.dayView = root.findViewById(R.id.fragment_msg_item_time_day);
    }

    private void bindClicks(MsgAdapter.MsgTimeViewHolder holder, View root) {
    }

    private void bindExtras(MsgAdapter.MsgTimeViewHolder holder, View root) {
    }
}
