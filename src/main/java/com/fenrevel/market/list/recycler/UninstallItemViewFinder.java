/*
 * Fills an app row holder's icon, title and description fields by the ids its @FindView
 * annotations name, and sends the uninstall button's clicks to the holder's onUninstallClick.
 */
package com.fenrevel.market.list.recycler;

import android.view.View;

import com.gamebox.shiba.R;

public class UninstallItemViewFinder {
    public UninstallItemViewFinder(UninstallAdapter.UninstallItemViewHolder holder, View root) {
        this.bindViews(holder, root);
        this.bindClicks(holder, root);
        this.bindExtras(holder, root);
    }

    private void bindViews(UninstallAdapter.UninstallItemViewHolder holder, View root) {
        holder.iconView = root.findViewById(R.id.fragment_app_uninstall_item_icon);
        holder.titleView = root.findViewById(R.id.fragment_app_uninstall_item_title);
        holder.descView = root.findViewById(R.id.fragment_app_uninstall_item_desc);
    }

    private void bindClicks(final UninstallAdapter.UninstallItemViewHolder holder, View root) {
        // The holder is captured and onUninstallClick reads its data when tapped, so the package
        // uninstalled is the one shown at that moment; the call is allowed because both classes
        // share a package.
        root.findViewById(R.id.fragment_app_uninstall_item_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onUninstallClick(v);
            }
        });
    }

    private void bindExtras(UninstallAdapter.UninstallItemViewHolder holder, View root) {
    }
}
