/*
 * Fills a StoreExchangeViewHolder's view fields from the row view. It then attaches click
 * listeners to the two copy buttons, which forward to the holder's copy handlers. The order-number
 * copy button gets a listener but is not stored in any field.
 */
package com.fenrevel.market.listitem;

import android.view.View;

import com.gamebox.shiba.R;

public class StoreExchangeBinder {
    public StoreExchangeBinder(final StoreExchangeAdapter.StoreExchangeViewHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    private void bindViews(final StoreExchangeAdapter.StoreExchangeViewHolder target, View source) {
        target.mTitleView = source.findViewById(R.id.fragment_store_exchange_detail_item_title);
        target.timeView = source.findViewById(R.id.fragment_store_exchange_detail_item_time);
        target.orderNumView = source.findViewById(R.id.fragment_store_exchange_detail_item_order_num);
        target.courierNumView = source.findViewById(R.id.fragment_store_exchange_detail_item_courier_num);
        target.courierNumCopyView = source.findViewById(R.id.fragment_store_exchange_detail_item_courier_num_copy);
    }

    private void bindListeners(final StoreExchangeAdapter.StoreExchangeViewHolder target, View source) {
        // The courier copy button is looked up a second time here, although bindViews already
        // stored it, because listener wiring goes directly through the source view.
        source.findViewById(R.id.fragment_store_exchange_detail_item_courier_num_copy).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onCourierCopyClick();
            }
        });
        // The order copy id must exist in the row layout, because findViewById returning null here
        // would fail when the listener is set.
        source.findViewById(R.id.fragment_store_exchange_detail_item_order_num_copy).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onOrderCopyClick();
            }
        });
    }

    private void bindExtras(final StoreExchangeAdapter.StoreExchangeViewHolder target, View source) {
    }
}
