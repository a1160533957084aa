/*
 * Displays store exchange records, one row per StoreExchangeRecordItemBean. Each row shows the
 * goods description, creation time, order number and an optional courier line. Two copy buttons
 * put the order number or the courier number on the clipboard through PackageHelper. The
 * order-number copy button has no view field in the holder and is reached only through its
 * @ViewClick id.
 */
package com.fenrevel.market.listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.store.StoreExchangeRecordItemBean;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class StoreExchangeAdapter extends BaseRecyclerAdapter<StoreExchangeRecordItemBean> {

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_store_exchange_detail_item;
    }

    @Override
    public BaseViewHolder<StoreExchangeRecordItemBean> createItemHolder(View v, int viewType) {
        return new StoreExchangeViewHolder(v, this);
    }

    public class StoreExchangeViewHolder extends BaseViewHolder<StoreExchangeRecordItemBean> {

        @FindView(R.id.fragment_store_exchange_detail_item_title)
        protected TextView mTitleView;
        @FindView(R.id.fragment_store_exchange_detail_item_time)
        protected TextView timeView;
        @FindView(R.id.fragment_store_exchange_detail_item_order_num)
        protected TextView orderNumView;
        @FindView(R.id.fragment_store_exchange_detail_item_courier_num)
        protected TextView courierNumView;
        @FindView(R.id.fragment_store_exchange_detail_item_courier_num_copy)
        protected TextView courierNumCopyView;

        public StoreExchangeViewHolder(View v, RecyclerView.Adapter a) {
            super(v, a);
        }

        @Override
        public void bindData(StoreExchangeRecordItemBean data, int position) {
            super.bindData(data, position);
            mTitleView.setText(data.goodsDesc);
            timeView.setText(DateFormatter.getInstance().formatDateTime(data.createTime));
            orderNumView.setText(data.billCode);
            // TextUtils.isEmpty treats both null and "" as empty. When there is no courier number,
            // the courier text and its copy button are hidden together, so the copy button is
            // never shown for a missing value.
            if (TextUtils.isEmpty(data.expressNo)) {
                courierNumView.setVisibility(View.GONE);
                courierNumCopyView.setVisibility(View.GONE);
            } else {
                courierNumView.setVisibility(View.VISIBLE);
                courierNumCopyView.setVisibility(View.VISIBLE);
            }
            // The text is set in both branches, in the form "company:number". For example, a
            // company "X" with number "123" shows "X:123".
            courierNumView.setText(String.format("%s:%s", data.expressCompany, data.expressNo));
        }

        /**
         * Copies the bill code of the item this holder currently shows, so a recycled row copies
         * its current record.
         */
        @ViewClick(R.id.fragment_store_exchange_detail_item_order_num_copy)
        void onOrderCopyClick() {
            PackageHelper.getInstance().copyToClipboard(data.billCode);
        }

        @ViewClick(R.id.fragment_store_exchange_detail_item_courier_num_copy)
        void onCourierCopyClick() {
            PackageHelper.getInstance().copyToClipboard(data.expressNo);
        }

    }

}
