/*
 * Binds the home page's editor-recommendation section. It has a title that opens the full
 * editor-recommend page and up to three item views, each showing one recommendation and opening
 * its detail when tapped. The view fields are declared with @FindView.
 * HomeEditorRecommendViewBinder assigns the same fields from the same IDs.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.home.HomeEditorRecommendItemView;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

/**
 * Description : 首页小编推荐holder
 */

public class HomeEditorRecommendHolder extends BaseViewHolder {

    @FindView(R.id.fragment_home_editor_recommend_layout_title)
    View mTitleView;
    /**
     * Array order follows item_1 to item_3 and decides which slot shows which list element.
     */
    @FindView(array = {
            R.id.fragment_home_editor_recommend_layout_item_1,
            R.id.fragment_home_editor_recommend_layout_item_2,
            R.id.fragment_home_editor_recommend_layout_item_3,
    })
    HomeEditorRecommendItemView[] mRecommendItemViews;

    public HomeEditorRecommendHolder(View itemView, RecyclerView.Adapter mAdapter) {
        super(itemView, mAdapter);
    }

    public void bind(BaseBean data, int index) {
        super.bindData(data, index);

        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameNavigator.openEditorRecommend(getContext());
            }
        });

        ArrayDataBean arrayDataBean = (ArrayDataBean) data;
        // Only the first three elements are shown: 5 elements give count 3. With 1 element, count
        // is 1 and the second and third slots are hidden below.
        final int count = Math.min(arrayDataBean.list.size(), mRecommendItemViews.length);
        for (int i = 0; i < count; i++) {
            // The bean is captured per iteration, so each slot's listener opens its own
            // recommendation.
            final GameEditorRecommendBean editorRecommendBean = (GameEditorRecommendBean) arrayDataBean.list.get(i);

            HomeEditorRecommendItemView itemView = mRecommendItemViews[i];
            // Set visible explicitly, because an earlier binding with fewer items may have hidden
            // this slot.
            itemView.setVisibility(View.VISIBLE);
            itemView.bindData(editorRecommendBean);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameNavigator.openEditorRecommendDetail(getContext(), editorRecommendBean);
                }
            });
        }

        // Unused slots are GONE, so they take no space in the section.
        for (int i = count; i < mRecommendItemViews.length; i++) {
            mRecommendItemViews[i].setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(Object data, int index) {
        bind((BaseBean) data, index);
    }
}
