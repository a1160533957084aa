/*
 * Displays store goods in two columns, one StoreGoodsItemBean per cell. Each cell shows an image,
 * a name, the remaining stock and a score price. Horizontal padding depends on whether the
 * position is even or odd, so the space between and around the columns stays balanced. A press on
 * the cell's button is passed to an optional StoreGoodsClickListener.
 */
package com.fenrevel.market.listitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class StoreGoodsAdapter extends BaseRecyclerAdapter<StoreGoodsItemBean> {

    private StoreGoodsClickListener listener;

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_store_goods_item;
    }

    /**
     * Gives two view types, 0 for even positions and 1 for odd ones. Both types use the same
     * layout, because getItemLayoutId ignores viewType. The split keeps even and odd holders in
     * separate recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public BaseViewHolder<StoreGoodsItemBean> createItemHolder(View v, int viewType) {
        return new StoreGoodsViewHolder(v, this);
    }

    /**
     * Unlike the other adapters here, this setter does not register the listener for whole-row
     * clicks. Only the button reaches it.
     */
    public StoreGoodsAdapter setListener(StoreGoodsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface StoreGoodsClickListener {
        void onItemClick(StoreGoodsItemBean data);
    }

    public class StoreGoodsViewHolder extends BaseViewHolder<StoreGoodsItemBean> {

        @FindView(R.id.fragment_store_goods_item_icon)
        protected ImageView mIconView;
        @FindView(R.id.fragment_store_goods_item_title)
        protected TextView mTitleView;
        @FindView(R.id.fragment_store_goods_item_remainder)
        protected TextView remainderView;
        @FindView(R.id.fragment_store_goods_item_score)
        protected TextView scoreView;

        public StoreGoodsViewHolder(View v, RecyclerView.Adapter a) {
            super(v, a);
        }

        @Override
        public void bindData(StoreGoodsItemBean data, int position) {
            super.bindData(data, position);

            // Two-column grid: wider outer padding on the left column and on the right column
            if (position % 2 == 0) {
                // For example, position 4 gets 13dp on the left and 6dp on the right, and position
                // 5 gets the reverse. The top and bottom padding already on the view are kept.
                itemView.setPadding(DensityHelper.getInstance().dpToPx(13.0F), itemView.getPaddingTop(), DensityHelper.getInstance().dpToPx(6.0F), itemView.getPaddingBottom());
            } else {
                itemView.setPadding(DensityHelper.getInstance().dpToPx(6.0F), itemView.getPaddingTop(), DensityHelper.getInstance().dpToPx(13.0F), itemView.getPaddingBottom());
            }

            // Loads the product image from data.pic into the icon view, using the loader's default
            // style.
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(data.pic)
                    .setImageView(mIconView)
                    .setDefaultStyle()
                    .start3();
            mTitleView.setText(data.name);
            // The stock count is converted to a string and inserted into a formatted string
            // resource.
            remainderView.setText(getResources().getString(R.string.text_goods_remainder_format, String.valueOf(data.storeCount)));
            scoreView.setText(String.valueOf(data.score));
            bindClickListener(this.data);
        }

        @ViewClick(R.id.fragment_store_goods_item_btn)
        void onItemBtnClick() {
            // Unlike the claim handlers in the gift adapters, this checks for a missing listener,
            // so a press before setListener does nothing.
            if (listener != null) {
                listener.onItemClick(data);
            }
        }

    }

}
