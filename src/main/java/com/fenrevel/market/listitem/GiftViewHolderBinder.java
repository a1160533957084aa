/*
 * Fills a GiftViewHolder's five view fields from the row view by id. It then attaches a click
 * listener to the claim button that forwards to onClaimClick. The ids match the holder's @FindView
 * and @ViewClick annotations.
 */
package com.fenrevel.market.listitem;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.text.GiftBtn;

public class GiftViewHolderBinder {
    public GiftViewHolderBinder(final GiftAdapter.GiftViewHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    private void bindViews(final GiftAdapter.GiftViewHolder target, View source) {
        target.titleView = source.findViewById(R.id.fragment_gift_item_title);
        // The cast is needed because the field is declared as the custom GiftBtn type.
        target.claimButton = (GiftBtn) source.findViewById(R.id.fragment_gift_item_btn);
        target.descView = source.findViewById(R.id.fragment_gift_item_desc);
        target.pointView = source.findViewById(R.id.fragment_gift_item_point);
        target.progressBar = source.findViewById(R.id.fragment_gift_item_progress);
    }

    private void bindListeners(final GiftAdapter.GiftViewHolder target, View source) {
        // The anonymous listener keeps a reference to target and passes the clicked view through,
        // so the holder reports exactly which view was pressed.
        source.findViewById(R.id.fragment_gift_item_btn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onClaimClick(v);
            }
        });
    }

    private void bindExtras(final GiftAdapter.GiftViewHolder target, View source) {
    }
}
