/*
 * Combines a download-style game info part with an archive card into one row. Both parts share
 * this holder's item view and are bound from the same ArchiveListItem, game info first and then
 * the card.
 */
package com.fenrevel.market.archive.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.adapter.DownloadHorizontalHolder;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class ArchiveDetailHolder extends BaseViewHolder {
    /**
     * Not created here, so it must be assigned before the first bind, or bindItem throws a
     * NullPointerException.
     */
    protected ArchiveCardHolder cardHolder;
    protected DownloadHorizontalHolder gameInfoHolder;

    @Override
    public void bindData(Object o, int position) {
        bindItem((ArchiveListItem) o, position);
    }

    public ArchiveDetailHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        // Built on this holder's own item view, so its view lookups search the same row layout.
        gameInfoHolder = new DownloadHorizontalHolder(itemView, adapter);
    }

    public void bindItem(ArchiveListItem data, int position) {
        super.bindData(data, position);
        // The game info part receives only the item's gameInfo, while the card receives the whole
        // item.
        gameInfoHolder.bindData(data.gameInfo, position);
        cardHolder.bindItem(data, position);
    }
}
