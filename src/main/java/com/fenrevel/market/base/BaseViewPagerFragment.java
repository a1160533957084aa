/*
 * Base class for fragments that page child fragments in a ViewPager with an optional TabWidget
 * strip, keeping the presenter's current index in step with both. initViews calls initPages first
 * so the subclass can fill the presenter. It then builds the adapter from the presenter's
 * fragments and wires the pager and tab widget back to this fragment. Page selection, lazyLoad and
 * setCurrentItem all write the index to the presenter. Calling handleTabClick with the current
 * index scrolls that page to the top instead of switching.
 */
package com.fenrevel.market.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.viewpager.FragmentPageAdapter;
import com.fenrevel.market.listener.BasePageView;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.widget.tabwidget.TabWidget;

import ken.android.view.FindView;

/**
 * 有Tab的Fragment父类
 */
public abstract class BaseViewPagerFragment<Presenter extends TabPresenter> extends OptionMenuFragment<Presenter> implements BasePageView {
    @FindView(R.id.layout_viewpager)
    protected ViewPager viewPager;
    protected FragmentPageAdapter pagerAdapter;
    protected TabWidget tabWidget = null;
    protected int tabTitlesArrayId = 0;
    protected boolean tabsInitialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_viewpager;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // This must run before the adapter is built, because the adapter reads
        // presenter.getFragments() right after.
        initPages();
        pagerAdapter = new FragmentPageAdapter(this.getChildFragmentManager());
        pagerAdapter.setFragments(presenter.getFragments());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive off-screen; with 4 pages the
        // limit is 4, so no child fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(presenter.size());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(presenter.getIndex());
        //初始化下标栏
        tabWidget = (TabWidget) findViewById(R.id.tab_widget);
        if (tabWidget != null) {
            tabWidget.setOnItemSelectedListener(this);
            // Titles are set only when tabTitlesArrayId was given a positive string-array id
            // before initViews runs.
            if (tabTitlesArrayId > 0) {
                tabWidget.setItems(getResources().getStringArray(tabTitlesArrayId));
            }
        }
    }

    protected abstract void initPages();

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tabWidget != null) {
            tabWidget.setSelection(viewPager.getCurrentItem(), position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setTabIndex(position);
    }

    /**
     * 默认实现
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        setCurrentItem(presenter.getIndex());
        setTabIndex(presenter.getIndex());
    }

    protected void setTabIndex(int position) {
        // Stores the new index in the presenter and asks it to refresh the fragment at that index.
        int last = presenter.getIndex();
        presenter.setIndex(position);
        presenter.refreshCurrentFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void setCurrentItem(int index) {
        presenter.setIndex(index);
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Returns false when index equals the current one, after scrolling that page to the top.
     * Returns true for any other index, and also when getting or scrolling the current fragment
     * throws, because the exception is swallowed.
     */
    public boolean handleTabClick(int index) {
        try {
            if (index == presenter.getIndex()) {
                //当前页，滚动到顶部
                presenter.getCurrentFragment().scrollToTop();
                return false;
            }
            return true;
        } catch (Exception exc) {
        }
        return true;
    }

    @Override
    public void scrollToTop() {
        // Passing the current index makes handleTabClick always take its scroll-to-top branch.
        handleTabClick(presenter.getIndex());
    }

}
