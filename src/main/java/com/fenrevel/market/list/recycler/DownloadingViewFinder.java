/*
 * Fills a downloading-row holder by hand: it looks up the icon, title, progress and button views
 * by the same ids the holder's @FindView fields name, then routes the delete view's clicks to the
 * holder's onCancelClick.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class DownloadingViewFinder {
    public DownloadingViewFinder(GameDownloadAdapter.DownloadingViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(GameDownloadAdapter.DownloadingViewHolder holder, View root) {
        holder.iconView = root.findViewById(R.id.fragment_game_download_item_ing_icon);
        holder.titleView = root.findViewById(R.id.fragment_game_download_item_ing_title);
        holder.progressLayout = root.findViewById(R.id.fragment_game_download_item_ing_progress_layout);
        holder.downloadButton = root.findViewById(R.id.fragment_game_download_item_ing_btn);
    }

    private void bindClicks(final GameDownloadAdapter.DownloadingViewHolder holder, View root) {
        // onCancelClick is package-private, so this call works only because the finder sits in the
        // same package; the holder rather than its item is captured, so each tap acts on whatever
        // item the holder has at that moment.
        root.findViewById(R.id.fragment_game_download_item_ing_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onCancelClick(v);
            }
        });
    }

    private void bindExtras(GameDownloadAdapter.DownloadingViewHolder holder, View root) {
    }
}
