/*
 * Binds a home recommended-game row. A cover view shows the game's banner, with a play mark when
 * the game has a video, and the rest of the row is delegated to a DownloadHorizontalHolder built
 * over the same item view. The banner loads asynchronously into an IndexedTarget. boundBanner
 * records the banner most recently bound, so a load that finishes after the row has been rebound
 * to another game does not overwrite the new cover.
 */
package com.fenrevel.market.holder.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.DownloadHorizontalHolder;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.icon.VideoIconView;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class HomeRecommendHolder extends BaseViewHolder {

    @FindView(R.id.fragment_home_recommend_item_cover)
    protected VideoIconView coverView;

    /**
     * Shares this holder's itemView and adapter, gets labels through setLabels2, and receives the
     * same data and index at the end of bind.
     */
    DownloadHorizontalHolder contentHolder;

    /**
     * The banner of the game that this row is currently bound to.
     */
    private String boundBanner;

    public HomeRecommendHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        contentHolder = new DownloadHorizontalHolder(itemView, adapter);
    }

    /**
     * Forwards the three labels to contentHolder and returns this for chaining.
     */
    public BaseViewHolder<BaseBean> setLabels2(String label1, String label2, String label3) {
        contentHolder.setLabels(label1, label2, label3);
        return this;
    }

    public void bind(BaseBean data, int index) {
        super.bindData(data, index);

        final HomeRecommendBean recommendBean = (HomeRecommendBean) data;
        // The play mark shows only when the video string is non-empty; null or "" hides it.
        coverView.setShowPlay(!TextUtils.isEmpty(recommendBean.game.video));
        // The cover is reset to the placeholder shape first, so the previous game's image is not
        // left showing while the new banner loads.
        coverView.setImageResource(R.drawable.shape_bg_radius_8);
        // Must be assigned before the request starts, so the callback compares against the row's
        // current banner.
        boundBanner = recommendBean.game.banner;

        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(recommendBean.game.banner)
                .setPlaceholder(R.drawable.shape_bg_radius_8)
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int index, String model, Drawable resource) {
                        // A result is applied only when its model equals the banner this request
                        // was made for and the row is still bound to that banner. A mismatched
                        // result is dropped.
                        if (recommendBean.game.banner.equals(model) && model.equals(boundBanner)) {
                            coverView.setImageDrawable(resource);
                        }
                    }
                }.setLabel(recommendBean.game.banner))
                .setRoundedCorners(8.0F)
                .start3();

        contentHolder.bindData(recommendBean, index);
    }

    @Override
    public void bindData(Object data, int index) {
        bind((BaseBean) data, index);
    }
}
