/*
 * Shows one publisher's games in two tabs: newest by release time, and hot. Each tab is a
 * GamePublisherFragment given the same target id and event id from the presenter but a different
 * order_by. The tab titles come from a string array resource, so the array order must match the
 * order in which the pages are added.
 */
package com.fenrevel.market.fragment.game.publisher;

import android.os.Bundle;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.contract.game.category.GamePublisherTypeView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.gamepage.category.GameCategoryDetailPresenter;

public class GamePublisherTypePagerFragment extends BaseViewPagerFragment<GameCategoryDetailPresenter>
        implements GamePublisherTypeView {
    @Override
    protected String getName() {
        return "GamePublisherTypePagerFragment";
    }

    @Override
    protected void initPages() {
        // The first page added becomes the first tab, sorted by releaseTime.
        GamePublisherFragment publishFragment = new GamePublisherFragment();
        Bundle byLatestTimeBundle = new Bundle();
        byLatestTimeBundle.putString("_id", presenter.getTargetId());
        byLatestTimeBundle.putString("event_id", presenter.getEventId());
        byLatestTimeBundle.putString("order_by", "releaseTime");
        // has_title is false, so each list is told not to show a title of its own.
        byLatestTimeBundle.putBoolean("has_title", false);
        publishFragment.getArguments().putAll(byLatestTimeBundle);
        presenter.addFragment(publishFragment);

        // The second page uses the same ids and differs only in order_by "hot".
        GamePublisherFragment hotFragment = new GamePublisherFragment();
        Bundle byHotBundle = new Bundle();
        byHotBundle.putString("_id", presenter.getTargetId());
        byHotBundle.putString("event_id", presenter.getEventId());
        byHotBundle.putString("order_by", "hot");
        byHotBundle.putBoolean("has_title", false);
        hotFragment.getArguments().putAll(byHotBundle);
        presenter.addFragment(hotFragment);

        // The titles come from R.array.game_category_order_type; adding, removing or reordering
        // pages means changing this array to match.
        tabTitlesArrayId = R.array.game_category_order_type;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The two sort tabs are centered rather than scrolled.
        tabWidget.setCentered(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_category_type_pager_layout;
    }
}
