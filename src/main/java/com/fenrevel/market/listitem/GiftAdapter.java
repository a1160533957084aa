/*
 * Displays claimable gifts, one GiftItemBean per row. The title, description, points, progress bar
 * and claim button are all rendered by GiftActionPresenter's static helpers. A single
 * GiftClickListener serves two roles: it is registered as the base adapter's item click listener,
 * and it receives presses of the claim button together with the pressed view. setListener must be
 * called before the claim button can be used.
 */
package com.fenrevel.market.listitem;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.text.GiftBtn;
import com.fenrevel.market.welfare.GiftActionPresenter;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GiftAdapter extends BaseRecyclerAdapter<GiftItemBean> {

    private GiftClickListener listener;

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_gift_item;
    }

    @Override
    public BaseViewHolder<GiftItemBean> createItemHolder(View v, int viewType) {
        return new GiftViewHolder(v, this);
    }

    /**
     * Stores the listener for the claim button and also registers it with the base adapter for
     * whole-row clicks. Returns this, so it can be chained after construction.
     */
    public GiftAdapter setListener(GiftClickListener listener) {
        this.listener = listener;
        setItemClickListener(listener);
        return this;
    }

    /**
     * Extends the base item listener with a variant that also carries the View that was pressed.
     * The claim button uses this variant.
     */
    public interface GiftClickListener extends ItemClickListener<GiftItemBean> {
        void onItemClick(View v, GiftItemBean data);
    }

    public class GiftViewHolder extends BaseViewHolder<GiftItemBean> {

        @FindView(R.id.fragment_gift_item_title)
        protected TextView titleView;
        @FindView(R.id.fragment_gift_item_desc)
        protected TextView descView;
        @FindView(R.id.fragment_gift_item_point)
        protected TextView pointView;
        @FindView(R.id.fragment_gift_item_progress)
        protected ProgressBar progressBar;
        @FindView(R.id.fragment_gift_item_btn)
        protected GiftBtn claimButton;

        public GiftViewHolder(View v, RecyclerView.Adapter a) {
            super(v, a);
        }

        @Override
        public void bindData(GiftItemBean data, int position) {
            super.bindData(data, position);
            GiftActionPresenter.bindGiftText(data, titleView, descView);
            GiftActionPresenter.bindGiftProgress(data, pointView, progressBar);
            GiftActionPresenter.bindGiftButton(data, claimButton);
            // Passes the holder's data field rather than the method parameter.
            bindClickListener(this.data);
        }

        /**
         * Routes the button's view and the holder's current item to the adapter's listener.
         */
        @ViewClick(R.id.fragment_gift_item_btn)
        void onClaimClick(View v) {
            listener.onItemClick(v, data);
        }

    }

}
