/*
 * Tabbed pager whose tabs come from a loaded list of GameSpecialBean entries. While
 * tabsInitialized is false, setTabIndex does nothing. On a non-empty result it adds a fixed
 * special-category page first, then one GameCategoryCategoryItemFragment per entry with that
 * entry's id and the presenter's event id as arguments, refreshes the pager and selects tab 0. An
 * empty list shows the empty state and a failure shows the error view.
 */
package com.fenrevel.market.game.fragment.category;

import android.os.Bundle;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.category.GameSpecialBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.category.GameCategoryPagerView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.gamepage.category.GameSpecialListPresenter;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryCategoryPagerFragment
        extends BaseViewPagerFragment<GameSpecialListPresenter>
        implements GameCategoryPagerView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_category_type_pager_layout;
    }

    @Override
    protected String getName() {
        return "GameCategoryCategoryPagerFragment";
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
        // Does nothing whether or not tabs are ready; pages are added in onDataLoaded instead.
        if (!tabsInitialized)
            return;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        tabWidget.setCentered(true);
    }

    @Override
    protected void setTabIndex(int index) {
        // Keeps tab selection from reaching the base class before onDataLoaded has set
        // tabsInitialized.
        if (!tabsInitialized)
            return;

        super.setTabIndex(index);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<GameSpecialBean>> bean, boolean needRefresh) {
        // bean, bean.data and bean.data.list are read without checks, so all three must be
        // non-null here.
        if (bean.data.list.isEmpty()) {
            showEmpty("");
        } else {
            // Must be set before setTabIndex(0) below, otherwise that call would return early.
            tabsInitialized = true;
            hideLoading();

            List<String> tabTitles = new ArrayList<>();

            // The special-category page always sits at index 0, so titles are shifted by one. For
            // two entries the titles are the special label followed by the two entry names, three
            // pages in all.
            GameSpecialCategoryFragment fragment = new GameSpecialCategoryFragment();
            presenter.addFragment(fragment);
            tabTitles.add(getString(R.string.text_game_special_type));

            for (GameSpecialBean item : bean.data.list) {
                GameCategoryCategoryItemFragment itemFragment = new GameCategoryCategoryItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("_id", item.id);
                bundle.putString("event_id", presenter.getEventId());
                // Values are copied into the fragment's existing arguments bundle, so
                // getArguments() must already return a non-null bundle for a new fragment.
                itemFragment.getArguments().putAll(bundle);
                tabTitles.add(item.name);
                presenter.addFragment(itemFragment);
            }
            pagerAdapter.notifyDataSetChanged();
            // The offscreen limit is taken from presenter.size(), so pages added through
            // presenter.addFragment stay loaded instead of being recreated on swipe.
            viewPager.setOffscreenPageLimit(presenter.size());

            setTabIndex(0);
            tabWidget.setItems(tabTitles.toArray(new String[tabTitles.size()]));
        }
    }

    @Override
    public void onDataFailed(EntityResponseBean<ArrayDataBean<GameSpecialBean>> bean) {
        showError();
    }

    @Override
    public void onDataRefreshed(EntityResponseBean<ArrayDataBean<GameSpecialBean>> bean) {

    }
}
