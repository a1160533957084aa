/*
 * Binds the bottom "count" row of an archive list. Its only job is to pass taps on the count view
 * to the base holder's item-click handling, after storing the item through the base bind.
 */
package com.fenrevel.market.archive.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class ArchiveBottomCountHolder extends BaseViewHolder {

    @FindView(R.id.fragment_archive_item_bottom_count)
    View bottomCountView;

    @Override
    public void bindData(Object o, int position) {
        bindItem((ArchiveListItem) o, position);
    }

    public ArchiveBottomCountHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public void bindItem(ArchiveListItem data, int position) {
        super.bindData(data, position);

        // The listener is reattached on each bind, and it passes the clicked view to the base
        // onItemClicked, which handles the row's stored item.
        bottomCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
    }

}
