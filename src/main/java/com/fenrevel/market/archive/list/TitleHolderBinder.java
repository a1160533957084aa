/*
 * Assigns a TitleHolder's divider, title text and more views from a given view, through three
 * constructor steps run in order, of which only the first does any work. TitleHolder.bindItem
 * later needs all three fields to be non-null.
 */
package com.fenrevel.market.archive.list;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class TitleHolderBinder {

    public TitleHolderBinder(ArchiveAdapter.TitleHolder titleHolder, View contentView) {
        bindViews(titleHolder, contentView);
        bindExtras(titleHolder, contentView);
        bindListeners(titleHolder, contentView);
    }

    private void bindViews(ArchiveAdapter.TitleHolder titleHolder,
                           View contentView) {
        // Replaces the values injected by @FindView; if contentView lacks an id, that field is
        // left null.
        titleHolder.titleLine = contentView.findViewById(R.id.fragment_archive_item_title_line);
        titleHolder.titleText = (TextView) contentView.findViewById(R.id.fragment_archive_item_title_tv);
        titleHolder.moreView = contentView.findViewById(R.id.fragment_archive_item_title_more);
    }

    private void bindExtras(ArchiveAdapter.TitleHolder titleHolder,
                            View parentView) {
    }

    private void bindListeners(ArchiveAdapter.TitleHolder titleHolder, View parentView) {

    }
}
