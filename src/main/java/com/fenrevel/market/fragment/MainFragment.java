/*
 * Hosts a two-page screen: page 0 is a MainPagerFragment that switches between its own sub-tabs,
 * and page 1 is a ManagerFragment. The four click handlers all go through showTab, which stores
 * the chosen sub-tab in the presenter, moves the inner pager and re-highlights the children of the
 * tab container. The presenter holds both the outer page index and the inner tab index, and
 * refreshView copies the tab index into the inner fragment's arguments. createPages must run
 * before refreshView, showTab or dispatchEvent, because each of them dereferences pagerFragment.
 */
package com.fenrevel.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.main.PageEventListener;
import com.fenrevel.market.fragment.base.BaseTabFragment;
import com.fenrevel.market.fragment.main.ManagerFragment;
import com.fenrevel.market.fragment.main.MainPagerFragment;
import com.fenrevel.market.presenter.MainPresenter;
import com.fenrevel.market.utils.ToastHelper;

public class MainFragment extends BaseTabFragment<MainPresenter> implements PageEventListener {

    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_GAME = 1;
    public static final int TAB_ARCHIVE = 2;

    public static final int ARCHIVE_RECOMMEND_PAGE = 0;
    public static final int ARCHIVE_MINE_PAGE = 1;

    /**
     * Created in createPages and null until then.
     */
    protected MainPagerFragment pagerFragment = null;

    @BindView(R.id.kk)
    protected ViewGroup mTabLayout = null;

    /**
     * Time in ms of the last back press that showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected String getName() {
        return "MainFragment";
    }

    @Override
    protected int getDefaultTab() {
        return TAB_RECOMMEND;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cb;
    }

    @Override
    protected void createPages() {
        // The empty Bundle gives refreshView an arguments object to write "index_main" into.
        pagerFragment = new MainPagerFragment();
        pagerFragment.setArguments(new Bundle());
        pagerFragment.setEventListener(this);

        // The order of adding sets the outer indices: this pager is page 0 and ManagerFragment is
        // page 1.
        presenter.addPage(pagerFragment);
        presenter.addPage(new ManagerFragment());
    }

    @Override
    protected void refreshView() {
        // Reload first so getTabIndex and getIndex below return the presenter's fresh values.
        presenter.reload();
        pagerFragment.getArguments().putInt("index_main", presenter.getTabIndex());

        showTab(presenter.getIndex(), presenter.getTabIndex());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        refreshView();
    }

    @Override
    protected void onDataRefresh() {

    }

    /**
     * An index above 0 only moves the outer pager and ignores tab, which is why onManagerClick can
     * pass -1. Index 0 first selects the sub-tab, then moves to page 0, then calls onTabChanged
     * directly so the highlight is reapplied from the stored tab.
     */
    public void showTab(int index, int tab) {
        if (index > 0) {
            super.setCurrentItem(index);
        } else {
            updateTabSelection(tab);
            super.setCurrentItem(index);
            onTabChanged(index);
        }
    }

    @Override
    protected void onTabChanged(int tab) {
        super.onTabChanged(tab);

        updateTabSelection(presenter.getTabIndex());
    }

    /**
     * Stores tab in the presenter before the loop, which reads getIndex. On page 1 (the same value
     * as TAB_GAME) child 3 is highlighted; otherwise the child at page index + tab is, e.g. page 0
     * with TAB_ARCHIVE selects child 2.
     */
    @Override
    public void updateTabSelection(int tab) {
        presenter.setTabIndex(tab);
        pagerFragment.setCurrentItem(tab);

        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View v = mTabLayout.getChildAt(i);
            if (presenter.getIndex() == TAB_GAME) {
                v.setSelected(TAB_GAME + 2 == i);
            } else {
                v.setSelected(presenter.getIndex() + tab == i);
            }
        }
    }

    @OnClick(R.id.kl)
    void onRecommendClick(View v) {
        showTab(0, TAB_RECOMMEND);
    }

    @OnClick(R.id.km)
    void onGameClick(View v) {
        showTab(0, TAB_GAME);
    }

    @OnClick(R.id.kn)
    void onArchiveClick(View view) {
        showTab(0, TAB_ARCHIVE);
    }

    @OnClick(R.id.ko)
    void onManagerClick(View v) {
        showTab(1, -1);
    }

    /**
     * A press more than 1500 ms after the last toast shows the toast again and consumes the event,
     * while a second press within 1500 ms goes to the base class. E.g. presses at 10000 and 11000
     * ms: the first shows the toast, and the second (gap 1000) falls through.
     */
    @Override
    public boolean onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 1500) {
            lastBackPressTime = currentTime;

            ToastHelper.getInstance().showToast(R.string.gy);

            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Events are forwarded only to the inner pager, not to ManagerFragment.
     */
    @Override
    public void dispatchEvent(int eventCode, Object... params) {
        pagerFragment.dispatchEvent(eventCode, params);
    }

}
