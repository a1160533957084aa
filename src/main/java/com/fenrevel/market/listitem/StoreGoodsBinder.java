/*
 * Assigns a StoreGoodsViewHolder's four view fields from the row view by id. It then forwards
 * clicks on the cell's button to onItemBtnClick.
 */
package com.fenrevel.market.listitem;

import android.view.View;

import com.gamebox.shiba.R;

public class StoreGoodsBinder {
    public StoreGoodsBinder(final StoreGoodsAdapter.StoreGoodsViewHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    /**
     * The button is not stored in any field. It is used only for the listener below.
     */
    private void bindViews(final StoreGoodsAdapter.StoreGoodsViewHolder target, View source) {
        target.mIconView = source.findViewById(R.id.fragment_store_goods_item_icon);
        target.remainderView = source.findViewById(R.id.fragment_store_goods_item_remainder);
        target.mTitleView = source.findViewById(R.id.fragment_store_goods_item_title);
        target.scoreView = source.findViewById(R.id.fragment_store_goods_item_score);
    }

    private void bindListeners(final StoreGoodsAdapter.StoreGoodsViewHolder target, View source) {
        // The handler takes no arguments, so the clicked view is not passed on.
        source.findViewById(R.id.fragment_store_goods_item_btn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onItemBtnClick();
            }
        });
    }

    private void bindExtras(final StoreGoodsAdapter.StoreGoodsViewHolder target, View source) {
    }
}
