/*
 * Two-tab pager on the archive home screen: recommended archives at position 0 and the user's own
 * at position 1. initPages adds the pages in that order, so a page's position equals its tab
 * constant. A tap on a tab calls setCurrentItem, and setTabIndex restyles both labels.
 * isRecommendSelected answers from the presenter's current index.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive3.ArchiveHandlerFragment;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.listener.archive.ArchiveTabView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 描述 我的云存档、推荐云存档
 */
public class ArchiveHomePagerFragment extends BaseViewPagerFragment<ArchiveHandlerFragment> implements ArchiveTabView {
    /**
     * These are both page positions and indexes into tabs. They must match the order in which
     * initPages adds pages.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_MINE = 1;

    @FindView(R.id.fragment_archive_home_recommend)
    protected TextView recommendTab;
    @FindView(R.id.fragment_archive_home_mine)
    protected TextView mineTab;

    /**
     * Sized 2, one slot for each tab constant.
     */
    protected TextView[] tabs = new TextView[2];

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Copies the bound label fields. If binding has not filled recommendTab and mineTab by
        // this point, the slots stay null.
        tabs[TAB_RECOMMEND] = recommendTab;
        tabs[TAB_MINE] = mineTab;
    }

    @Override
    protected void initPages() {
        ArchiveRecommendListFragment archiveRecommendListFragment = new ArchiveRecommendListFragment();
        // Added first so it lands at position TAB_RECOMMEND. Swapping these two calls would
        // desynchronize the pages from the tab constants.
        presenter.addFragment(archiveRecommendListFragment);
        ArchiveHomeMineFragment archiveMineListFragment = new ArchiveHomeMineFragment();
        presenter.addFragment(archiveMineListFragment);
    }

    @ViewClick(R.id.fragment_archive_home_recommend)
    void onRecommendClick(View v) {
        setCurrentItem(TAB_RECOMMEND);
    }

    @ViewClick(R.id.fragment_archive_home_mine)
    void onMineClick(View v) {
        setCurrentItem(TAB_MINE);
    }

    @Override
    protected void setTabIndex(int index) {
        super.setTabIndex(index);
        // Only index 0 counts as the recommended tab; any other index styles the mine tab as
        // chosen. The chosen side gets its plain drawable and the cover colour list, and the other
        // side gets the cover drawable and the plain colour list.
        if (index == TAB_RECOMMEND) {
            recommendTab.setBackgroundResource(R.drawable.drawable_selector_tab_left);
            recommendTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab_cover));
            mineTab.setBackgroundResource(R.drawable.drawable_selector_tab_right_cover);
            mineTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab));
        } else {
            recommendTab.setBackgroundResource(R.drawable.drawable_selector_tab_left_cover);
            recommendTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab));
            mineTab.setBackgroundResource(R.drawable.drawable_selector_tab_right);
            mineTab.setTextColor(getResources().getColorStateList(R.color.color_selector_tab_cover));
        }
    }

    @Override
    public boolean isRecommendSelected() {
        // Reads the presenter's page index rather than the label styling.
        return presenter.getIndex() == TAB_RECOMMEND;
    }

    @Override
    protected String getName() {
        return "ArchiveHomePagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archive_home;
    }
}
