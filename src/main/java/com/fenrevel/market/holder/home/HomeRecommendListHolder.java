/*
 * Binds a home row whose item view is a HomeAdBannerGridView, handing it the whole list from the
 * row's ArrayDataBean. Layout of the ad items is left to that view.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.widget.home.HomeAdBannerGridView;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class HomeRecommendListHolder extends BaseViewHolder {

    public HomeRecommendListHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public void bind(BaseBean data, int index) {
        super.bindData(data, index);

        ArrayDataBean arrayDataBean = (ArrayDataBean) data;
        HomeAdBannerGridView homeAdBannerGridView = (HomeAdBannerGridView) itemView;
        // The item view must be a HomeAdBannerGridView and the data an ArrayDataBean, or the casts
        // fail.
        homeAdBannerGridView.setAdItems(arrayDataBean.list);
    }

    @Override
    public void bindData(Object data, int index) {
        bind((BaseBean) data, index);
    }
}
