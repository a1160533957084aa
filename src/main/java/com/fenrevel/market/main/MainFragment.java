/*
 * Builds the app's main screen as a pager of five pages with a matching row of tabs. initPages
 * hands the five pages to the presenter in a fixed order, and that order is what tab indices 0 to
 * 4 refer to. lazyLoad, which also runs again on each new intent, loads the presenter and selects
 * both the page and the tab at the presenter's index. Tab clicks switch pages, a double back press
 * leaves the screen, and events are passed on to the page that is showing.
 */
package com.fenrevel.market.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.gamebox.shiba.R;
import com.fenrevel.market.listener.BaseMainView;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.speed.ui.GameSpeedListFragment;
import com.fenrevel.market.home.GameHomeFragment;
import com.fenrevel.market.home.HomeFragment;
import com.fenrevel.market.home.HomeRankPagerFragment;
import com.fenrevel.market.home.ManagerFragment;
import com.fenrevel.market.presenter.MainPresenter;
import com.fenrevel.market.util.ToastHelper;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class MainFragment extends BaseViewPagerFragment<MainPresenter> implements BaseMainView {

    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_GAME = 1;
    public static final int TAB_SPEED = 2;
    public static final int TAB_RANKING = 3;
    public static final int TAB_MANAGER = 4;

    @FindView(R.id.fragment_main_tab)
    protected ViewGroup tabLayout = null;

    @Override
    protected void initPages() {
        // The add order sets the page indices: recommend 0, game 1, speed 2, ranking 3, manager 4.
        // The click handlers and setTabIndex depend on this order.
        HomeFragment home = new HomeFragment();
        home.setArguments(new Bundle());
        presenter.addFragment(home);

        GameHomeFragment gameListFragment = new GameHomeFragment();
        gameListFragment.setArguments(new Bundle());
        presenter.addFragment(gameListFragment);

        GameSpeedListFragment speedSubFragment = new GameSpeedListFragment();
        Bundle args = new Bundle();
        // The speed and manager pages both get title_linear set to false. Only the speed page also
        // gets a title string.
        args.putBoolean("title_linear", false);
        args.putString("f_title", getString(R.string.text_main_tab_speed));
        speedSubFragment.setArguments(args);
        presenter.addFragment(speedSubFragment);

        HomeRankPagerFragment rankingSubFragment = new HomeRankPagerFragment();
        rankingSubFragment.setArguments(new Bundle());
        presenter.addFragment(rankingSubFragment);

        ManagerFragment managerFragment = new ManagerFragment();
        Bundle args1 = new Bundle();
        args1.putBoolean("title_linear", false);
        managerFragment.setArguments(args1);
        presenter.addFragment(managerFragment);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected void lazyLoad() {
        // Loading comes first so that getIndex returns the index after the load.
        presenter.load();
        setCurrentItem(presenter.getIndex());
        setTabIndex(presenter.getIndex());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same load and selection again, so the page and tab follow whatever index the
        // presenter holds after the new intent.
        lazyLoad();
    }

    @Override
    protected void setTabIndex(int index) {
        super.setTabIndex(index);
        // Selects only the child whose position equals index. This works only while the tab
        // children in the layout are in the same order as the pages.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(index == i);
        }
    }

    @ViewClick(R.id.layout_main_tab_recommend)
    void onRecommendClick(View v) {
        // Switches page only when handleTabClick accepts the index. The manager and speed handlers
        // below switch without this check.
        if (handleTabClick(0)) {
            setCurrentItem(0);
        }
    }

    @ViewClick(R.id.layout_main_tab_game)
    void onGameClick(View v) {
        if (handleTabClick(1)) {
            setCurrentItem(1);
        }
    }

    @ViewClick(R.id.layout_main_tab_ranking)
    void onRankingClick(View v) {
        if (handleTabClick(3)) {
            setCurrentItem(3);
        }
    }

    @ViewClick(R.id.layout_main_tab_manager)
    void onManagerClick(View v) {
        setCurrentItem(4);
    }

    @ViewClick(R.id.fragment_main_speed)
    void onSpeedClick(View v) {
        setCurrentItem(2);
    }

    /**
     * Starts at 0, so the first back press is always more than 1500 ms after it and shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public boolean onBackPressed() {
        // A second back press within 1.5 s is needed to exit
        long curTime = System.currentTimeMillis();
        // For example, a press at t=10000 ms stores 10000 and shows the toast. A press at 11200 ms
        // gives a difference of 1200, which is not over 1500, so it goes to super.
        if (curTime - lastBackPressTime > 1500) {
            lastBackPressTime = curTime;
            ToastHelper.getInstance().showShortToastRes(R.string.toast_exit_one_more_time);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void sendEvent(int eventResId, Object... objects) {
        try {
            // Sends the event only to the page currently shown. An exception, such as an index
            // with no page behind it, is swallowed, so the event is dropped without notice.
            presenter.getFragments().get(presenter.getIndex()).sendEvent(eventResId, objects);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String getName() {
        return "MainFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


}
