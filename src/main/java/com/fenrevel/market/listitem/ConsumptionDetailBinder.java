/*
 * Assigns the three text views of a ConsumptionDetailViewHolder by looking up their ids in the row
 * view. The ids are the same ones named in the holder's @FindView annotations. The holder declares
 * no click handlers, so the binder wires no listeners.
 */
package com.fenrevel.market.listitem;

import android.view.View;

import com.gamebox.shiba.R;

public class ConsumptionDetailBinder {
    public ConsumptionDetailBinder(ConsumptionDetailAdapter.ConsumptionDetailViewHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    /**
     * The field names here must match the holder's protected fields, which this class can reach
     * because it is in the same package.
     */
    private void bindViews(final ConsumptionDetailAdapter.ConsumptionDetailViewHolder target, View source) {
        target.mTitleView = source.findViewById(R.id.fragment_consumption_detail_item_title);
        target.timeView = source.findViewById(R.id.fragment_consumption_detail_item_time);
        target.valueView = source.findViewById(R.id.fragment_consumption_detail_item_value);
    }

    private void bindListeners(final ConsumptionDetailAdapter.ConsumptionDetailViewHolder target, View source) {
    }

    private void bindExtras(final ConsumptionDetailAdapter.ConsumptionDetailViewHolder target, View source) {
    }
}
