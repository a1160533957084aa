/*
 * A BaseViewHolder whose bindData is empty, so the item view keeps whatever content it already has
 * and no row data ever reaches it.
 */
package com.fenrevel.market.widget.recycler.header;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder {

    public HeaderViewHolder(@NonNull View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(Object data, int position) {
    }

}
