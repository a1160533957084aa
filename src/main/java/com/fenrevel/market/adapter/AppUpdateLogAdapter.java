/*
 * Shows a list of version records in rows inflated from one layout. The adapter picks the layout
 * and creates one holder per row, and the holder fills three text views from each VersionInfo.
 * Every view type gets the same layout and the same holder.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.VersionInfo;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class AppUpdateLogAdapter extends BaseRecyclerAdapter<VersionInfo> {

    @Override
    public BaseViewHolder<VersionInfo> createItemHolder(View itemView, int viewType) {
        return new UpdateLogViewHolder(itemView, this);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_game_app_update_log_item;
    }

    /**
     * Holder for one version row; each of its three text fields is annotated with the id of the
     * row view it corresponds to.
     */
    public class UpdateLogViewHolder extends BaseViewHolder<VersionInfo> {
        @FindView(R.id.fragment_game_app_update_log_item_version_name)
        protected TextView versionNameView;

        @FindView(R.id.fragment_game_app_update_log_item_update_time)
        protected TextView updateTimeView;

        @FindView(R.id.fragment_game_app_update_log_item_update_log_desc)
        protected TextView updateLogView;

        public UpdateLogViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Calls the base bind first, then writes the version name, the creation time formatted by
         * the shared DateFormatter instance, and the update log text. All three are rewritten on
         * every bind, so a recycled row keeps nothing from its previous item.
         */
        @Override
        public void bindData(VersionInfo item, int position) {
            super.bindData(item, position);
            versionNameView.setText(item.getVersionName());
            updateTimeView.setText(DateFormatter.getInstance().formatDate(item.createTime));
            updateLogView.setText(item.updateLog);
        }
    }

}
