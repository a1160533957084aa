/*
 * Wires the delete button in a MineContentHolder's item view to the holder's onDeleteClick,
 * through three steps that the constructor runs in order. The extras and listener steps are empty.
 */
package com.fenrevel.market.archive.list;

import android.view.View;

import com.gamebox.shiba.R;

public class MineContentBinder {

    public MineContentBinder(MineArchiveAdapter.MineContentHolder itemHolder, View itemView) {
        bindExtras(itemHolder, itemView);
        bindDeleteClick(itemHolder, itemView);
        bindListeners(itemHolder, itemView);
    }

    private void bindDeleteClick(final MineArchiveAdapter.MineContentHolder holder, View itemView) {
        // If itemView lacks the delete id, the lookup returns null and this call throws
        // NullPointerException; onDeleteClick is package-private, so this binder must stay in its
        // package.
        itemView.findViewById(R.id.fragment_archive_mine_item_content_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onDeleteClick();
            }
        });
    }

    private void bindListeners(MineArchiveAdapter.MineContentHolder itemHolder, View itemView) {
    }

    private void bindExtras(MineArchiveAdapter.MineContentHolder itemHolder, View itemView) {
    }

}
