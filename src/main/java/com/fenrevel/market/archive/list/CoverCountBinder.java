/*
 * Assigns a MineHeaderHideHolder's cover-count text view from a given view, through three steps
 * that the constructor runs in order. Only the first step does any work, because the extras and
 * listener steps are empty.
 */
package com.fenrevel.market.archive.list;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class CoverCountBinder {

    public CoverCountBinder(MineArchiveAdapter.MineHeaderHideHolder headerHideHolder, View hideView) {
        bindCoverCount(headerHideHolder, hideView);
        bindExtras(headerHideHolder, hideView);
        bindListeners(headerHideHolder, hideView);
    }

    private void bindCoverCount(MineArchiveAdapter.MineHeaderHideHolder headerHideHolder, View hideView) {
        // Replaces the @FindView value; if hideView lacks the id, the field is left null.
        headerHideHolder.coverCountText = (TextView) hideView.findViewById(R.id.fragment_archive_item_cover_count);
    }

    private void bindExtras(MineArchiveAdapter.MineHeaderHideHolder headerHideHolder, View hideView) {
    }

    private void bindListeners(MineArchiveAdapter.MineHeaderHideHolder headerHideHolder, View hideView) {
    }
}
