/*
 * Assigns the version name, update time and update log text views of an AppUpdateLogAdapter holder
 * by looking each one up by id in the item view. The constructor runs the lookup, attribute and
 * listener steps in that order.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class UpdateLogViewBinder {

    public UpdateLogViewBinder(AppUpdateLogAdapter.UpdateLogViewHolder holder, View itemView) {

        bindViews(holder, itemView);
        bindAttributes(holder, itemView);
        bindListeners(holder, itemView);
    }

    /**
     * The holder's fields are protected, so this binder, which is in the same package, can assign
     * them.
     */
    private void bindViews(AppUpdateLogAdapter.UpdateLogViewHolder holder, View itemView) {

        holder.versionNameView = itemView.findViewById(R.id.fragment_game_app_update_log_item_version_name);
        holder.updateTimeView = itemView.findViewById(R.id.fragment_game_app_update_log_item_update_time);
        holder.updateLogView = itemView.findViewById(R.id.fragment_game_app_update_log_item_update_log_desc);
    }

    private void bindAttributes(AppUpdateLogAdapter.UpdateLogViewHolder holder, View itemView) {

    }

    private void bindListeners(AppUpdateLogAdapter.UpdateLogViewHolder holder, View itemView) {

    }

}
