/*
 * Binds a row that shows only the game info of an archive list item. It does this by passing the
 * item's gameInfo to a DownloadHorizontalHolder built on the same item view.
 */
package com.fenrevel.market.archive.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.adapter.DownloadHorizontalHolder;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class ArchiveGameInfoHolder extends BaseViewHolder {

    protected DownloadHorizontalHolder gameInfoHolder;

    @Override
    public void bindData(Object o, int position) {
        bindItem((ArchiveListItem) o, position);
    }

    public ArchiveGameInfoHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        // Created once per holder and reused on every bind of this row.
        gameInfoHolder = new DownloadHorizontalHolder(itemView, adapter);
    }

    public void bindItem(ArchiveListItem data, int position) {
        super.bindData(data, position);
        // Only the gameInfo field is passed on, and the whole item stays stored in this holder by
        // the base bind above.
        gameInfoHolder.bindData(data.gameInfo, position);
    }
}
