/*
 * Assigns the bottom-count view of an ArchiveBottomCountHolder by hand. The listener and extra
 * steps bind nothing.
 */
package com.fenrevel.market.archive.item;

import android.view.View;

import com.gamebox.shiba.R;

public class ArchiveBottomCountInjector {

    public ArchiveBottomCountInjector(ArchiveBottomCountHolder holder, View view) {
        bindViews(holder, view);
        bindListeners(holder, view);
        bindExtras(holder, view);
    }

    private void bindViews(ArchiveBottomCountHolder holder, View view) {
        // The view is stored as a plain View, since the holder only needs it to receive clicks.
        holder.bottomCountView = view.findViewById(R.id.fragment_archive_item_bottom_count);
    }

    private void bindListeners(ArchiveBottomCountHolder holder, View view) {

    }

    private void bindExtras(ArchiveBottomCountHolder holder, View view) {

    }
}
