/*
 * Hosts the collect and reserve game lists as two pages under a pair of text tabs. initPages adds
 * the pages to the presenter in index order, so the tab constants serve both as page positions and
 * as slots in the tabs array. setTabIndex swaps the background and text-color selectors of both
 * tabs whenever the selected index changes.
 */
package com.fenrevel.market.user;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.presenter.tab.TabPresenter;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 游戏收藏预约界面
 */
public class UserGamePagerFragment extends BaseViewPagerFragment<TabPresenter> {

    /**
     * These are page positions and tabs slots at once: 0 and 1 follow the order in which initPages
     * adds the two fragments.
     */
    public static final int TAB_COLLECT = 0;
    public static final int TAB_RESERVE = 1;

    @FindView(R.id.fragment_user_game_pager_collect)
    protected TextView collectTab;
    @FindView(R.id.fragment_user_game_pager_reserve)
    protected TextView reserveTab;

    /**
     * Sized for the two tab constants and filled in initViews from the bound tab fields.
     */
    protected TextView[] tabs = new TextView[2];

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        tabs[TAB_COLLECT] = collectTab;
        tabs[TAB_RESERVE] = reserveTab;
    }

    @Override
    protected void initPages() {
        UserGameCollectFragment collectFragment = new UserGameCollectFragment();
        // The order of addFragment calls sets the page positions, so the collect page has to stay
        // first to match TAB_COLLECT.
        presenter.addFragment(collectFragment);
        UserGameReserveFragment reserveFragment = new UserGameReserveFragment();
        presenter.addFragment(reserveFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_game_pager;
    }

    @Override
    protected void setTabIndex(int index) {
        super.setTabIndex(index);

        // Any index other than TAB_COLLECT takes the second branch, not just TAB_RESERVE, and each
        // branch sets both tabs so no styling from the previous selection remains.
        if (index == TAB_COLLECT) {
            collectTab.setBackgroundResource(R.drawable.drawable_selector_tab_left);
            collectTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab_cover));
            reserveTab.setBackgroundResource(R.drawable.drawable_selector_tab_right_cover);
            reserveTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab));
        } else {
            collectTab.setBackgroundResource(R.drawable.drawable_selector_tab_left_cover);
            collectTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab));
            reserveTab.setBackgroundResource(R.drawable.drawable_selector_tab_right);
            reserveTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab_cover));
        }
    }

    @ViewClick(R.id.fragment_user_game_pager_collect)
    void onCollectTabClick(View v) {
        setCurrentItem(TAB_COLLECT);
    }

    @ViewClick(R.id.fragment_user_game_pager_reserve)
    void onReserveTabClick(View v) {
        setCurrentItem(TAB_RESERVE);
    }

    @Override
    protected String getName() {
        return "UserGamePagerFragment";
    }
}
