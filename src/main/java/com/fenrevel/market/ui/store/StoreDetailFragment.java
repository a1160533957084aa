/*
 * Store item detail screen. It starts with a loading view and fills icon, title, score, remaining
 * stock, description and how-to-get text when the presenter delivers a goods response. The detail
 * callback shows the error view instead. The buy button asks the presenter to refresh the order.
 */
package com.fenrevel.market.ui.store;

import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.presenter.store.StoreGoodsDataView;
import com.fenrevel.market.store.GoodsDetailFragment;
import com.fenrevel.market.util.ImageLoader;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class StoreDetailFragment extends BaseToolbarFragment<GoodsDetailFragment>
        implements StoreGoodsDataView {
    /**
     * These fields are package-private so StoreDetailBinder can assign them.
     */
    @FindView(R.id.fragment_store_detail_layout_icon)
    ImageView iconImage;
    @FindView(R.id.fragment_store_detail_layout_title)
    TextView titleText;
    @FindView(R.id.fragment_store_detail_layout_score)
    TextView scoreText;
    @FindView(R.id.fragment_store_detail_layout_num)
    TextView remainderText;
    @FindView(R.id.fragment_store_detail_layout_info)
    TextView infoText;
    @FindView(R.id.fragment_store_detail_layout_how_get_info)
    TextView howToGetText;

    @Override
    public void onGoodsLoaded(EntityResponseBean<StoreGoodsItemBean> bean) {
        // The loading view from hasLoadingView is hidden before any field is filled. The method
        // reads bean.data with no null check.
        hideLoading();
        // The goods picture is loaded into iconImage with the loader's default style.
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(bean.data.pic)
                .setImageView(iconImage)
                .setDefaultStyle()
                .start3();
        titleText.setText(bean.data.name);
        // Numbers are turned into strings before setText, so they are not taken as resource IDs.
        // For example, a score of 120 shows as "120".
        scoreText.setText(String.valueOf(bean.data.score));
        // The stock count is turned into a string and placed into the text_goods_remainder_format
        // resource.
        remainderText.setText(getResources().getString(R.string.text_goods_remainder_format,
                String.valueOf(bean.data.storeCount)));
        infoText.setText(bean.data.goodsDesc);
        howToGetText.setText(bean.data.instructions);
    }

    @Override
    public void onGoodsDetailLoaded(EntityResponseBean<StoreGoodsItemBean> bean) {
        // This callback only switches to the error view. No data from bean is shown.
        showError();
    }

    @Override
    protected String getName() {
        return "StoreDetailFragment";
    }

    @ViewClick(R.id.fragment_store_detail_layout_btn)
    void onBuyClick() {
        // The buy tap hands off to the presenter's refreshOrder.
        presenter.refreshOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_detail_layout;
    }

    @Override
    protected boolean hasLoadingView() {
        // Returning true makes the base class provide a loading view, which onGoodsLoaded later
        // hides.
        return true;
    }
}
