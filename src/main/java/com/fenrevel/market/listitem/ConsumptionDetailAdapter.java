/*
 * Displays a list of score transactions, one row per ConsumptionDetailItemBean. Each row shows the
 * type name, a formatted creation time and the signed score, coloured by sign. The adapter
 * supplies the row layout and creates a ConsumptionDetailViewHolder for each row. The holder's
 * text views are matched to layout ids through @FindView and are filled in bindData.
 */
package com.fenrevel.market.listitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.gift.ConsumptionDetailItemBean;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class ConsumptionDetailAdapter extends BaseRecyclerAdapter<ConsumptionDetailItemBean> {

    /**
     * Both colours are read once, when the adapter is constructed, from the application-wide
     * resources. BoxApplication.instance must therefore be set before any adapter is created.
     */
    private int positiveColor = BoxApplication.instance.getResources().getColor(R.color.color_consumption_above_zero);
    private int negativeColor = BoxApplication.instance.getResources().getColor(R.color.color_consumption_below_zero);

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.fragment_consumption_detail_item;
    }

    @Override
    public BaseViewHolder<ConsumptionDetailItemBean> createItemHolder(View v, int viewType) {
        return new ConsumptionDetailViewHolder(v, this);
    }

    public class ConsumptionDetailViewHolder extends BaseViewHolder<ConsumptionDetailItemBean> {

        @FindView(R.id.fragment_consumption_detail_item_title)
        protected TextView mTitleView;
        @FindView(R.id.fragment_consumption_detail_item_time)
        protected TextView timeView;
        @FindView(R.id.fragment_consumption_detail_item_value)
        protected TextView valueView;

        public ConsumptionDetailViewHolder(View v, RecyclerView.Adapter a) {
            super(v, a);
        }

        @Override
        public void bindData(ConsumptionDetailItemBean data, int position) {
            super.bindData(data, position);
            mTitleView.setText(data.typeName);
            timeView.setText(DateFormatter.getInstance().formatDateTime(data.createTime));
            // Only a strictly positive score gets the positive colour and an explicit plus sign.
            // For example, 5 shows "+5" and -3 shows "-3". A score of 0 falls to the else
            // branches, so it shows "0" in negativeColor.
            valueView.setTextColor(data.score > 0 ? positiveColor : negativeColor);
            valueView.setText(data.score > 0 ? String.format("+%d", data.score) : String.valueOf(data.score));
        }
    }

}
