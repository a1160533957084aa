/*
 * A BaseRecyclerAdapter that supplies no item support. createItemHolder returns null and
 * getItemLayoutId returns 0 for every item type.
 */
package com.fenrevel.market.widget.recycler.header;

import android.content.Context;
import android.view.View;

import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

/**
 * 不创建任何条目的空实现
 */
public class SlotHolder<T> extends BaseRecyclerAdapter<T> {
    @Override
    public BaseViewHolder<T> createItemHolder(View itemView, int itemType) {
        return null;
    }

    @Override
    public int getItemLayoutId(Context context, int itemType) {
        return 0;
    }
}
