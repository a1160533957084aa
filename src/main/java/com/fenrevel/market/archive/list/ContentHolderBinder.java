/*
 * Fills a ContentHolder's praise and comment text views from a given view, through three steps
 * that the constructor runs in order. Only the lookup step does any work; the extras and listener
 * steps are empty.
 */
package com.fenrevel.market.archive.list;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class ContentHolderBinder {

    public ContentHolderBinder(ArchiveAdapter.ContentHolder contentHolder, View contentView) {
        bindViews(contentHolder, contentView);
        bindExtras(contentHolder, contentView);
        bindListeners(contentHolder, contentView);
    }

    private void bindViews(ArchiveAdapter.ContentHolder contentHolder, View contentView) {
        // Overwrites the values set through @FindView; if contentView lacks an id, the field
        // becomes null and a later bindItem fails.
        contentHolder.praiseView = (TextView) contentView.findViewById(R.id.fragment_archive_item_content_praise);
        contentHolder.commentView = (TextView) contentView.findViewById(R.id.fragment_archive_item_content_comment);
    }

    private void bindExtras(ArchiveAdapter.ContentHolder contentHolder, View contentView) {
    }

    private void bindListeners(ArchiveAdapter.ContentHolder contentHolder, View contentView) {
    }
}
