/*
 * Two-tab pager that shows one category as a release-time list and as a hot list. initPages builds
 * two GameCategoryDetailFragment pages whose arguments copy target id, event id and category id
 * from the presenter and differ only in order_by and flag. Tab titles come from a string array
 * resource. GameTagPagerFragment creates one of these pagers for each category tab.
 */
package com.fenrevel.market.game.fragment.category;

import android.os.Bundle;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.contract.game.category.GamePublisherTypeView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.gamepage.category.GameCategoryDetailPresenter;

public class GameTagCategoryTypePagerFragment
        extends BaseViewPagerFragment<GameCategoryDetailPresenter>
        implements GamePublisherTypeView {
    /**
     * These indexes match the order in which initPages adds pages: release time first, hot second.
     */
    public static final int TAB_RELEASE_TIME = 0;
    public static final int TAB_HOT = 1;

    @Override
    protected String getName() {
        return "GameTagCategoryTypePagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_category_type_pager_layout;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void initPages() {
        GameCategoryDetailFragment releaseTimeFragment = new GameCategoryDetailFragment();
        Bundle releaseTimeBundle = new Bundle();
        releaseTimeBundle.putString("_id", presenter.getTargetId());
        releaseTimeBundle.putString("event_id", presenter.getEventId());
        releaseTimeBundle.putString("sub_id", presenter.getCategoryId());
        releaseTimeBundle.putString("order_by", "releaseTime");
        // flag is false here and true on the hot page; order_by and this flag are the only
        // arguments that differ between the two pages.
        releaseTimeBundle.putBoolean("flag", false);
        releaseTimeFragment.getArguments().putAll(releaseTimeBundle);
        presenter.addFragment(releaseTimeFragment);

        GameCategoryDetailFragment hotFragment = new GameCategoryDetailFragment();
        Bundle HotBundle = new Bundle();
        HotBundle.putString("_id", presenter.getTargetId());
        HotBundle.putString("event_id", presenter.getEventId());
        HotBundle.putString("sub_id", presenter.getCategoryId());
        HotBundle.putString("order_by", "hot");
        HotBundle.putBoolean("flag", true);
        hotFragment.getArguments().putAll(HotBundle);
        presenter.addFragment(hotFragment);

        // Titles come from the array resource, so its entries must keep the same order as the two
        // pages added above.
        tabTitlesArrayId = R.array.game_category_order_type;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        tabWidget.setCentered(true);
    }
}
