/*
 * Mixes two row kinds in one list, chosen by each item's own view type. Type 0 rows are game
 * entries bound by a DownloadHorizontalHolder. All other types are title rows that show a text
 * line and also bind the same item through an inner DownloadHorizontalHolder. Both kinds receive
 * the adapter's three label strings when their holder is created.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class GameCategoryTitleAdapter extends BaseRecyclerAdapter<GameInfoAndTagBean> {
    @Override
    public BaseViewHolder<GameInfoAndTagBean> createItemHolder(View itemView, int viewType) {
        if (viewType == 0) {
            // The adapter's three label values are applied once,
            // when each type-0 holder is created.
            return new DownloadHorizontalHolder(itemView, this)
                    .setShowDesc(true)
                    .setShowRank(false)
                    .setLabels(primaryText, secondaryText, tertiaryText);
        } else {
            return new CategoryTitleViewHolder(itemView, this)
                    .setLabels(primaryText, secondaryText, tertiaryText);
        }
    }

    /**
     * Forwards the item's own type, so createItemHolder and getItemLayoutId must agree that only 0
     * means a game row; for example, type 1 and type 7 both give a title row.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (viewType == 0)
            return R.layout.layout_download_horizontal_item;
        else
            return R.layout.fragment_game_category_item_title;
    }

    public class CategoryTitleViewHolder extends BaseViewHolder<GameInfoAndTagBean> {
        @FindView(R.id.fragment_game_category_item_title)
        TextView titleView;

        private DownloadHorizontalHolder downloadItem;

        /**
         * Creates the inner download holder over the same item view, so both holders read their
         * views from one row.
         */
        public CategoryTitleViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            downloadItem = new DownloadHorizontalHolder(itemView, adapter);
        }

        /**
         * Passes the labels on to the inner holder and returns this holder, not the inner one,
         * which lets createItemHolder chain setLabels and still get a title holder back.
         */
        @Override
        public BaseViewHolder<GameInfoAndTagBean> setLabels(String pageName, String
                downloadElement, String clickElement) {
            downloadItem.setLabels(pageName, downloadElement, clickElement);
            return this;
        }

        /**
         * Sets the title from item.time before handing the same item and position to the inner
         * holder.
         */
        @Override
        public void bindData(GameInfoAndTagBean item, int position) {
            super.bindData(item, position);
            titleView.setText(item.time);
            downloadItem.bindData(item, position);
        }
    }
}
