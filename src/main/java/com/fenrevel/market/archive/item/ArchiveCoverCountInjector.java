/*
 * Assigns only the cover-count label of an ArchiveCoverCountHolder by hand. Its detailHolder is
 * left for other code to set.
 */
package com.fenrevel.market.archive.item;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class ArchiveCoverCountInjector {

    public ArchiveCoverCountInjector(ArchiveCoverCountHolder holder, View view) {
        bindViews(holder, view);
        bindListeners(holder, view);
        bindExtras(holder, view);
    }

    private void bindViews(ArchiveCoverCountHolder holder, View view) {
        // Uses the same id as the holder's FindView annotation.
        holder.coverCountView = (TextView) view.findViewById(R.id.fragment_archive_item_cover_count);
    }

    private void bindListeners(ArchiveCoverCountHolder holder, View view) {

    }

    private void bindExtras(ArchiveCoverCountHolder holder, View view) {

    }
}
