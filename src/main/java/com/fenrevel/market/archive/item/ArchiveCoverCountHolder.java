/*
 * Binds a row that holds both archive detail content and a cover-count label. The detail holder
 * binds the same item first, and then the count text and its click handler are set. The detail
 * holder is not created here, so it must be assigned before the first bind.
 */
package com.fenrevel.market.archive.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class ArchiveCoverCountHolder extends BaseViewHolder {

    /**
     * Receives every item this holder binds, and must be non-null by then.
     */
    protected ArchiveDetailHolder detailHolder;

    @FindView(R.id.fragment_archive_item_cover_count)
    protected TextView coverCountView;

    @Override
    public void bindData(Object o, int position) {
        bindItem((ArchiveListItem) o,position);
    }

    public ArchiveCoverCountHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }


    public void bindItem(ArchiveListItem data, int position) {
        super.bindData(data, position);
        // Delegates first, so the detail part shows the same item and position as this row.
        detailHolder.bindItem(data, position);

        // Converts the count to a string before filling the resource. For example, an archiveCount
        // of 3 inserts "3".
        coverCountView.setText(getResources().getString(R.string.text_archive_item_count, String.valueOf(data.archiveCount)));
        coverCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count goes to the base item-click handling for this row's stored
                // item.
                onItemClicked(v);
            }
        });
    }
}
