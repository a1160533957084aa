/*
 * Lists editor recommendations, and each row is a GameEditorRecommendItemView built in code rather
 * than inflated from a layout. The holder hands each bean to that view and then attaches the base
 * click handling for the item.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.widget.game.recommend.GameEditorRecommendItemView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class EditorRecommendAdapter extends BaseRecyclerAdapter<GameEditorRecommendBean> {

    @Override
    public BaseViewHolder<GameEditorRecommendBean> createItemHolder(View itemView, int viewType) {
        return new EditorRecommendViewHolder(itemView, this);
    }

    /**
     * Overrides the view factory instead of returning a layout id, so every view type gets a new
     * instance of the same view class.
     */
    @Override
    public View getItemView(Context context, int viewType) {
        return new GameEditorRecommendItemView(context);
    }

    public class EditorRecommendViewHolder extends BaseViewHolder<GameEditorRecommendBean> {

        public EditorRecommendViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        /**
         * The cast of itemView holds only because getItemView creates a
         * GameEditorRecommendItemView for every row of this adapter.
         */
        @Override
        public void bindData(GameEditorRecommendBean item, int position) {
            super.bindData(item, position);
            ((GameEditorRecommendItemView) itemView).bind(item);
            bindClickListener(item);
        }
    }
}
