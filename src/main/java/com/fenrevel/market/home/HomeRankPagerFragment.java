/*
 * Builds a pager of five ranking pages, one GameRankItemFragment per ranking code, and hands them
 * to the presenter. Each page gets its code, a flag hiding its title, the shared event id, and its
 * own download and click event names. Only the first two pages carry event names, and switching to
 * either of them reports a view event. Toolbar input taps refresh through the presenter, and a
 * menu item loads more.
 */
package com.fenrevel.market.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.game.fragment.GameRankItemFragment;
import com.fenrevel.market.contract.keyword.SearchPageView;
import com.fenrevel.market.home2.HotGamePresenter;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.tracking.HomeRankingEvents;

/**
 * 排行榜
 */
public class HomeRankPagerFragment extends BaseViewPagerFragment<HotGamePresenter> implements SearchPageView {


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        presenter.onLoadMore();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        tabWidget.setCentered(true);
        toolbar.setInputFocusable(false);
        toolbar.setMenuClickable(true);
        toolbar.setOnInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRefresh();
            }
        });
    }

    @Override
    protected void initPages() {
        // codes, downTitles and clickTitles are parallel arrays read with the same index, so each
        // must have at least as many entries as codes.
        String[] codes = {
                "new-game-download-ranking-list",
                "download-ranking-list",
                "online-game-ranking-list",
                "single-game-ranking-list",
                "bespeak-game-ranking-list"
        };
        // Pages without download tracking get an empty name instead of null.
        String[] downTitles = {
                HomeRankingEvents.rankingListNewDownload,
                HomeRankingEvents.rankingListHotDownload,
                "",
                "",
                ""
        };
        String[] clickTitles = {
                HomeRankingEvents.rankingListNewClick,
                HomeRankingEvents.rankingListHotClick,
                "",
                "",
                ""
        };
        // Pages are added in codes order, and their tab titles come from this array, so the two
        // are paired by position.
        tabTitlesArrayId = R.array.home_ranking_type;
        for (int i = 0; i < codes.length; i++) {
            GameRankItemFragment fragment = new GameRankItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("code", codes[i]);
            // Titles are turned off in each page because the pager's tabs already show them.
            bundle.putBoolean("has_title", false);
            bundle.putString("event_id", "home_ranking");
            bundle.putString("event_down_name", downTitles[i]);
            bundle.putString("event_click_name", clickTitles[i]);
            fragment.setArguments(bundle);
            presenter.addFragment(fragment);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Only tabs 0 and 1 report, matching the two pages that have event names.
        if (0 == item) {
            UploadPresenter.onEvent(activity, "home_ranking", HomeRankingEvents.rankingListNew);
        } else if (1 == item) {
            UploadPresenter.onEvent(activity, "home_ranking", HomeRankingEvents.rankingListHot);
        }
    }

    @Override
    protected String getName() {
        return "HomeRankPagerFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.actionbar_search_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ranking;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_down;
    }
}
