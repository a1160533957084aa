/*
 * Shows message rows in three forms over one shared layout, chosen by the bean's view type: 1
 * gives title and content, 2 content only, and any other value adds the two time views as well.
 * The holders form a chain, time extending title extending content, and each bindItem calls its
 * parent's first, so a time row fills content, then title, then the time views. Views a holder
 * does not own are never touched, so their visibility stays as the layout inflates it.
 */
package com.fenrevel.market.list.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.common.MsgBean;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class MsgAdapter extends BaseRecyclerAdapter<MsgBean> {

    @Override
    public BaseViewHolder<MsgBean> createItemHolder(View root, int viewType) {

        switch (viewType) {
            case 1:
                return new MsgTitleViewHolder(root, this);
            case 2:
                return new MsgContentViewHolder(root, this);
            default:
                return new MsgTimeViewHolder(root, this);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        // All three holders inflate this layout, so it must hold the content view and the title
        // and time views that the title and time holders read.
        return R.layout.fragment_msg_item;
    }

    public class MsgContentViewHolder extends BaseViewHolder {

        @FindView(R.id.fragment_msg_item_msg_content)
        protected TextView contentView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((MsgBean) o, position);
        }

        public MsgContentViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        public void bindItem(final MsgBean bean, int position) {
            super.bindData(bean, position);

            contentView.setText(bean.getPushMsg().getContentSequence());

            // The listener is set again on each bind and forwards the tapped view to
            // onItemClicked.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MsgContentViewHolder.this.onItemClicked(v);
                }
            });
        }
    }

    public class MsgTitleViewHolder extends MsgContentViewHolder {

        @FindView(R.id.fragment_msg_item_msg_title)
        protected TextView titleView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((MsgBean) o, position);
        }

        public MsgTitleViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindItem(final MsgBean bean, int position) {
            super.bindItem(bean, position);

            titleView.setText(bean.getPushMsg().getTitleSequence());
            // The title is made visible here rather than left to the layout, so rows of this type
            // always show it.
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public class MsgTimeViewHolder extends MsgTitleViewHolder {

        @FindView(R.id.fragment_msg_item_time)
        protected TextView timeView;
        @FindView(R.id.fragment_msg_item_time_day)
        protected TextView dayView;

        @Override
        public void bindData(Object o, int position) {
            bindItem((MsgBean) o, position);
        }

        public MsgTimeViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindItem(final MsgBean bean, int position) {
            super.bindItem(bean, position);

            // timeView receives the day-of-week text and dayView the time-of-year text, following
            // the bean's getters.
            timeView.setText(bean.getDayOfWeek());
            dayView.setText(bean.getTimeOfYear());
            // Both views are made visible after their text is set, as only this holder type shows
            // them.
            timeView.setVisibility(View.VISIBLE);
            dayView.setVisibility(View.VISIBLE);
        }
    }
}
