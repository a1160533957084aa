/*
 * Displays gifts as a welfare list, one GiftItemBean per row. The gift text, progress and button
 * are rendered with the same GiftActionPresenter helpers that GiftAdapter uses, and each row adds
 * a game icon on top. One WelfareClickListener handles both whole-row clicks, through the base
 * adapter, and claim-button presses, through onViewAction. setListener must be called before the
 * claim button is used.
 */
package com.fenrevel.market.listitem;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.callback.action.ViewActionListener;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.text.GiftBtn;
import com.fenrevel.market.welfare.GiftActionPresenter;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class WelfareAdapter extends BaseRecyclerAdapter<GiftItemBean> {

    private WelfareClickListener listener;

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_welfare_layout_item;
    }

    @Override
    public BaseViewHolder<GiftItemBean> createItemHolder(View v, int viewType) {
        return new WelfareViewHolder(v, this);
    }

    /**
     * Registers the listener both for the claim button and as the base adapter's item click
     * listener. Returns this for chaining.
     */
    public WelfareAdapter setListener(WelfareClickListener listener) {
        this.listener = listener;
        setItemClickListener(listener);
        return this;
    }

    /**
     * Has no members of its own. It combines the view-action callback used by the claim button
     * with the base item listener used for row clicks.
     */
    public interface WelfareClickListener extends ViewActionListener, ItemClickListener<GiftItemBean> {

    }

    public class WelfareViewHolder extends BaseViewHolder<GiftItemBean> {

        @FindView(R.id.fragment_welfare_layout_item_icon)
        protected GameIconView iconView;
        @FindView(R.id.fragment_welfare_layout_item_title)
        protected TextView titleView;
        @FindView(R.id.fragment_welfare_layout_item_desc)
        protected TextView descView;
        @FindView(R.id.fragment_welfare_layout_item_point)
        protected TextView pointView;
        @FindView(R.id.fragment_welfare_layout_item_progress)
        protected ProgressBar progressBar;
        @FindView(R.id.fragment_welfare_layout_item_btn)
        protected GiftBtn claimButton;

        public WelfareViewHolder(View v, RecyclerView.Adapter a) {
            super(v, a);
        }

        @Override
        public void bindData(GiftItemBean data, int position) {
            super.bindData(data, position);
            // The icon address is read through data.game.versionInfo, so every item needs both
            // nested objects.
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(data.game.versionInfo.icon)
                    .setImageView(iconView)
                    .setDefaultStyle()
                    .start3();
            GiftActionPresenter.bindGiftText(data, titleView, descView);
            GiftActionPresenter.bindGiftProgress(data, pointView, progressBar);
            GiftActionPresenter.bindGiftButton(data, claimButton);
            bindClickListener(this.data);
        }

        /**
         * Reports the pressed view and the holder's current item through onViewAction.
         */
        @ViewClick(R.id.fragment_welfare_layout_item_btn)
        void onClaimClick(View v) {
            listener.onViewAction(v, data);
        }

    }

}
