/*
 * Shows a list of ad items, each in an AdItemView built in code rather than inflated from a layout
 * id. The adapter creates that view; its holder receives each bound object, casts it to
 * AdItemBean, hands it to the view and attaches the base click handling for that item.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.widget.game.ad.AdItemView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class AdAdapter extends BaseRecyclerAdapter<AdItemBean> {

    @Override
    public View getItemView(Context context, int viewType) {
        return new AdItemView(context);
    }

    @Override
    public BaseViewHolder<AdItemBean> createItemHolder(View view, int viewType) {
        return new AdHolder(view, this);
    }

    private class AdHolder extends BaseViewHolder {

        public AdHolder(View view, RecyclerView.Adapter adapter) {
            super(view, adapter);
        }

        /**
         * The cast of itemView to AdItemView always holds because getItemView supplies that class
         * for every view type.
         */
        public void bindAd(AdItemBean item, int position) {
            super.bindData(item, position);
            ((AdItemView) itemView).setAdItem(item);

            bindClickListener(item);
        }

        @Override
        public void bindData(Object o, int position) {
            bindAd((AdItemBean) o, position);
        }
    }
}
