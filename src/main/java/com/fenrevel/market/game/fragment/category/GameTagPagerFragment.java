/*
 * Top-level pager with one tab per loaded game category, each tab holding a
 * GameTagCategoryTypePagerFragment for that category. onLoadSuccess marks the tabs ready, adds one
 * page per category with the parent category id, event id and the item id as sub_id, and selects
 * tab 0. Until then, setTabIndex does nothing. Selecting a tab also scrolls the horizontal tab
 * strip to that tab after a short delay.
 */
package com.fenrevel.market.game.fragment.category;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.category.GameCategoryBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.category.GameTagPagerView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.gamepage.category.GameCategoryTabPresenter;
import com.fenrevel.market.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;

public class GameTagPagerFragment
        extends BaseViewPagerFragment<GameCategoryTabPresenter>
        implements GameTagPagerView {
    @FindView(R.id.fragment_game_category_layout_scroll)
    protected HorizontalScrollView categoryScrollView;
    @FindView(R.id.fragment_game_category_layout_margin)
    protected View categoryMargin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_category_layout;
    }

    @Override
    protected String getName() {
        return "GameTagPagerFragment";
    }

    @Override
    protected boolean hasMenu() {
        return true;
    }

    @Override
    protected boolean hasLoadingView() {
        return true;
    }

    @Override
    protected void initPages() {
        // Pages are only added in onLoadSuccess, so this does nothing in either case.
        if (!tabsInitialized)
            return;
    }

    @Override
    protected void setTabIndex(final int index) {
        if (!tabsInitialized)
            return;

        try {
            // The scroll runs 150 ms later on mHandler and reads the tab's offset from tabWidget
            // only when it runs. For index 2, the strip scrolls so its left edge reaches the third
            // tab's offset.
            HandlerUtils.postDelayed(mHandler, new Runnable() {
                @Override
                public void run() {
                    categoryScrollView.smoothScrollTo(tabWidget.getItemOffset(index), 0);
                }
            }, 150);
        } catch (Exception e) {
            // Scrolling the tab bar is optional; failures are ignored.
        }

        // The base selection happens right away, before the delayed scroll.
        super.setTabIndex(index);
    }

    @Override
    public void onLoadSuccess(EntityResponseBean<List<GameCategoryBean>> bean) {
        hideLoading();
        // Set before setTabIndex(0) at the end, which would otherwise return early.
        tabsInitialized = true;

        List<String> tabTitles = new ArrayList<>();

        for (GameCategoryBean item : bean.data) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", presenter.getCategoryId());
            bundle.putString("event_id", presenter.getEventId());
            // Ids of zero or less become an empty sub_id: id 0 gives "" while id 12 gives "12".
            bundle.putString("sub_id", item.id > 0 ? String.valueOf(item.id) : "");
            GameTagCategoryTypePagerFragment fragment = new GameTagCategoryTypePagerFragment();
            fragment.getArguments().putAll(bundle);
            tabTitles.add(item.name);
            presenter.addFragment(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
        // The offscreen limit is taken from presenter.size(), so pages added through
        // presenter.addFragment stay loaded instead of being recreated on swipe.
        viewPager.setOffscreenPageLimit(presenter.size());
        // With fewer than two categories the tab bar is hidden.
        if (tabTitles.size() < 2) {
            categoryScrollView.setVisibility(View.GONE);
            categoryMargin.setVisibility(View.GONE);
        } else {
            tabWidget.setItems(tabTitles.toArray(new String[tabTitles.size()]));
        }
        // Runs in both branches, so the first category is selected and the strip scroll is posted
        // even when the strip is hidden.
        setTabIndex(0);
    }

    @Override
    public void onLoadFailed(EntityResponseBean<List<GameCategoryBean>> bean) {
        showError();
    }
}
