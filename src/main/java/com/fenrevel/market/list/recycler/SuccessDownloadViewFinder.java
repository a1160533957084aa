/*
 * Fills a finished-download holder's icon, title, size, version and button fields by the ids its
 * @FindView annotations name, then sends the delete view's clicks to the holder's onDeleteClick,
 * which opens the confirmation dialog.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class SuccessDownloadViewFinder {
    public SuccessDownloadViewFinder(GameDownloadAdapter.SuccessDownloadViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(GameDownloadAdapter.SuccessDownloadViewHolder holder, View root) {
        holder.iconView = root.findViewById(R.id.fragment_game_download_item_success_icon);
        holder.titleView = root.findViewById(R.id.fragment_game_download_item_success_title);
        holder.sizeView = root.findViewById(R.id.fragment_game_download_item_success_size);
        holder.versionView = root.findViewById(R.id.fragment_game_download_item_success_version);
        holder.downloadButton = root.findViewById(R.id.fragment_game_download_item_success_btn);
    }

    private void bindClicks(final GameDownloadAdapter.SuccessDownloadViewHolder holder, View root) {
        // onDeleteClick is package-private and reachable only because the finder shares its
        // package; the final holder is captured, so each tap reads the item bound at that moment.
        root.findViewById(R.id.fragment_game_download_item_success_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onDeleteClick(v);
            }
        });
    }

    private void bindExtras(GameDownloadAdapter.SuccessDownloadViewHolder holder, View root) {
    }
}
