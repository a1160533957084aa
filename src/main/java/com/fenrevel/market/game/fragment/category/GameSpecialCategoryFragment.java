/*
 * Grid of ad items from FeatureCategoryAdPresenter, drawn by AdAdapter on a white background with
 * 8dp side padding and no dividers. GameCategoryCategoryPagerFragment places this page first among
 * its tabs. Each tap runs the base click handling and then hands the tapped item to
 * AdItemBean.checkAdItemAction.
 */
package com.fenrevel.market.game.fragment.category;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.AdAdapter;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.contract.game.category.GameSpecialCategoryView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.gamepage.category.FeatureCategoryAdPresenter;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class GameSpecialCategoryFragment
        extends ListFragment<FeatureCategoryAdPresenter, AdItemBean>
        implements GameSpecialCategoryView {
    @Override
    protected BaseRecyclerAdapter<AdItemBean> createAdapter() {
        // The fragment registers itself as the click listener, so taps reach onItemClick below.
        return new AdAdapter()
                .setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        recyclerView.setDividerHeightDp(0f);
        recyclerView.setDividerHeightDp(0f);

        recyclerView.setBackgroundResource(R.color.color_common_white);
        // dpToPx converts the 8dp inset to pixels for the current screen density. The inset is
        // applied to left and right only, with top and bottom kept at zero.
        recyclerView.setPadding(DensityHelper.getInstance().dpToPx(8f), 0, DensityHelper.getInstance().dpToPx(8f), 0);
    }

    @Override
    public void onItemClick(View itemView, int position, AdItemBean itemData) {
        super.onItemClick(itemView, position, itemData);

        AdItemBean.checkAdItemAction(activity, itemData);
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getSpanCount() {
        // A span count of two, so items are arranged two per row.
        return 2;
    }

    @Override
    protected String getName() {
        return "GameSpecialCategoryFragment";
    }
}
