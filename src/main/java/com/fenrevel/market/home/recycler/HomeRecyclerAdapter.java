/*
 * Maps each home feed item to a holder, a layout id and, for some types, a view built in code, all
 * keyed by the integer view type the item bean reports. Types 1 to 4 each get their own holder,
 * and every other type falls back to the recommend-item holder and layout. Types 1 and 4 are the
 * only ones whose layout id is 0 and the only ones for which getItemView returns a view, so the
 * three switches must be kept in step when a type is added or renumbered.
 */
package com.fenrevel.market.home.recycler;

import android.content.Context;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.holder.home.AdBannerHolder;
import com.fenrevel.market.holder.home.HomeEditorRecommendHolder;
import com.fenrevel.market.holder.home.HomeRecommendHolder;
import com.fenrevel.market.holder.home.HomeRecommendListHolder;
import com.fenrevel.market.holder.home.TodayTopHolder;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.tracking.HomeRecommendEvents;
import com.fenrevel.market.widget.home.HomeAdBannerGridView;
import com.fenrevel.market.widget.home.HomeGameEditorFrameView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class HomeRecyclerAdapter extends BaseRecyclerAdapter<BaseBean> {

    /**
     * An index kept for outside code through the setter and getter below; creating and binding
     * holders in this class does not read it.
     */
    private int mIndex = 0;

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getIndex() {
        return this.mIndex;
    }

    @Override
    public BaseViewHolder<BaseBean> createItemHolder(View root, int viewType) {
        switch (viewType) {
            case 1:
                return new AdBannerHolder(root, this);
            case 2:
                return new TodayTopHolder(root, this);
            case 3:
                return new HomeEditorRecommendHolder(root, this);
            case 4:
                return new HomeRecommendListHolder(root, this);
            default:
                // The fallback covers every type outside 1 to 4, so an item with an unexpected
                // type still renders as a recommend row with these event labels.
                HomeRecommendHolder holder = new HomeRecommendHolder(root, this);
                holder.setLabels2("game_detail", HomeRecommendEvents.recommendListDownload,
                        HomeRecommendEvents.recommendListClick);

                return holder;
        }

    }

    @Override
    public View getItemView(Context context, int viewType) {
        switch (viewType) {
            case 1:
                return new HomeGameEditorFrameView(context);
            case 4:
                return new HomeAdBannerGridView(context);
            // Types 2, 3 and the fallback return null here and get their view from the layout id
            // instead.
            default:
                return null;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item itself, so it is fixed per bean rather than derived from
        // position.
        return dataList.get(position).getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        switch (viewType) {
            case 1:
                return 0;
            case 2:
                return R.layout.fragment_home_item_today_top;
            case 3:
                return R.layout.fragment_home_editor_recommend_layout;
            case 4:
                return 0;
            default:
                return R.layout.fragment_home_recommend_item;
        }

    }

}
