/*
 * Binds one ad banner into a home-list row whose item view is a HomeGameEditorFrameView used as
 * the image target. The banner is picked from the row's ArrayDataBean using the owning
 * HomeRecyclerAdapter's getIndex() modulo the list size. Tapping the row logs a tracking event and
 * then runs the ad's action.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.home.recycler.HomeRecyclerAdapter;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.tracking.HomeRecommendEvents;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.home.HomeGameEditorFrameView;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

public class AdBannerHolder extends BaseViewHolder {

    public AdBannerHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public void bind(BaseBean data, int index) {
        final ArrayDataBean arrayDataBean = (ArrayDataBean) data;
        // An empty list leaves the row as it was, which also avoids a modulo by zero below.
        if (arrayDataBean.list.isEmpty()) {
            return;
        }
        // For example, getIndex() of 7 with 3 ads picks element 1. The adapter must be a
        // HomeRecyclerAdapter and the elements AdItemBean, or the casts fail.
        final AdItemBean adItem = (AdItemBean) arrayDataBean.list
                .get(((HomeRecyclerAdapter) mAdapter).getIndex() % arrayDataBean.list.size());
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(adItem.getBanner())
                .setImageView(((HomeGameEditorFrameView) this.itemView))
                .setPlaceholder(R.drawable.shape_bg_radius_8)
                .setRoundedCorners(8.0F)
                .start3();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the recommendMain event under "home_recommend" before checkAdItemAction
                // handles the chosen ad.
                UploadPresenter.onEvent(v.getContext(), "home_recommend", HomeRecommendEvents.recommendMain);
                AdItemBean.checkAdItemAction(getContext(), adItem);
            }
        });
    }

    @Override
    public void bindData(Object data, int index) {
        bind((BaseBean) data, index);
    }
}
