/*
 * HeaderFooterAdapter builds this around the header view, the footer view, or a blank View when it
 * has no inner adapter. It never passes these rows to an inner bind.
 */
package com.fenrevel.market.widget.recycler.header;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.widget.recycler.BaseViewHolder;

/**
 * 承载头部、尾部或空白视图的ViewHolder,不绑定数据
 */
public class PlaceholderViewHolder extends BaseViewHolder {

    public PlaceholderViewHolder(@NonNull View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);

    }

    @Override
    public void bindData(Object data, int position) {

    }

}
