/*
 * Builds publisher tabs from a loaded ad list. onAdsLoaded creates one
 * GamePublisherTypePagerFragment per ad item, passes it the item's objectId and the presenter's
 * event id, and labels the tab with the item's title. Until that callback sets tabsInitialized,
 * initPages and setTabIndex return early. A load error shows the error view instead.
 */
package com.fenrevel.market.fragment.game.publisher;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.category.GamePublisherPagerView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.gamepage.category.AdPublisherListPresenter;
import com.fenrevel.market.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;

public class GamePublisherPagerFragment extends BaseViewPagerFragment<AdPublisherListPresenter> implements GamePublisherPagerView {
    /**
     * Also assigned by GamePublisherPagerBinder from the same id. It is scrolled to keep the
     * selected tab in view, and hidden when there are fewer than two tabs.
     */
    @FindView(value = R.id.fragment_game_category_layout_scroll)
    protected HorizontalScrollView scrollView;
    @FindView(value = R.id.fragment_game_category_layout_margin)
    protected View marginView;

    @Override
    protected String getName() {
        return "GamePublisherPagerFragment";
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
    protected int getLayoutId() {
        return R.layout.fragment_game_category_layout;
    }

    @Override
    protected void initPages() {
        // Pages are created only in onAdsLoaded, never here.
        if (!tabsInitialized) {
            return;
        }
    }

    @Override
    protected void setTabIndex(final int tabIndex) {
        // Before the ads load there are no tabs to scroll to or select, so the call is dropped,
        // including the super call.
        if (!tabsInitialized) {
            return;
        }
        try {
            // The scroll to the tab's offset runs 150 ms later on mHandler. Any exception from
            // posting it is swallowed, and the page switch below still happens.
            HandlerUtils.postDelayed(mHandler, new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(tabWidget.getItemOffset(tabIndex), 0);
                }
            }, 150L);
        } catch (Exception ignored) {
        }
        super.setTabIndex(tabIndex);
    }

    @Override
    public void onAdsLoaded(EntityResponseBean<ArrayDataBean<AdItemBean>> response) {
        hideLoading();
        // This is set before the final setTabIndex(0) call, which would otherwise return early and
        // leave no page selected.
        tabsInitialized = true;
        List<String> tabNameList = new ArrayList<>();
        for (AdItemBean adBean : response.data.list) {
            Bundle bundle = new Bundle();
            // Each tab's page is keyed by the ad item's objectId, as a string.
            bundle.putString("_id", String.valueOf(adBean.objectId));
            bundle.putString("event_id", presenter.getEventId());
            GamePublisherTypePagerFragment fragment = new GamePublisherTypePagerFragment();
            // The values are merged into the fragment's existing arguments bundle.
            fragment.getArguments().putAll(bundle);
            tabNameList.add(adBean.title);
            presenter.addFragment(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
        // Every publisher page is kept alive offscreen.
        viewPager.setOffscreenPageLimit(presenter.size());
        // With 0 or 1 ad item, the tab strip and its margin are hidden and tabWidget never
        // receives items. With 2 or more items, each item's title becomes a tab in list order.
        if (tabNameList.size() < 2) { //不足2个tab项目
            scrollView.setVisibility(View.GONE); //隐藏横向滚动
            marginView.setVisibility(View.GONE);
        } else {
            tabWidget.setItems(tabNameList.toArray(new String[tabNameList.size()])); //展示Tab项目
        }
        // Always starts on the first page and schedules the strip scroll to its offset.
        setTabIndex(0);
    }

    @Override
    public void onAdsError(EntityResponseBean<ArrayDataBean<AdItemBean>> response) {
        // The tabs stay uninitialized, so later setTabIndex calls keep returning early.
        showError();
    }
}
