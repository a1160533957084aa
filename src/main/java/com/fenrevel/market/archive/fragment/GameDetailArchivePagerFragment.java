/*
 * Two-tab archive pager on the game detail page: recommended at position 0 and the user's own at
 * position 1. setGameDetail stores the detail and fills one shared ArchiveTask from it. initPages
 * gives that same detail to both child pages, and loadArchive passes the detail and task to the
 * current page's downloadArchive. The fragment registers with ArchiveListNotifier in initViews and
 * unregisters in onDestroy, and any archive selection switches to the mine tab. setGameDetail must
 * come before initPages, or the children receive the empty default bean.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive3.ArchivePagePresenter;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.contract.archive.ArchivePageView;
import com.fenrevel.market.n.c.archive.ArchiveListNotifier;
import com.fenrevel.market.util.AppListManager;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 描述 我的云存档、推荐云存档 的父 ViewPager
 */
public class GameDetailArchivePagerFragment extends BaseViewPagerFragment<ArchivePagePresenter> implements ArchivePageView {
    public static final int TAB_RECOMMEND = 0;
    /**
     * Page positions and indexes into tabs. They follow the order of addFragment calls in
     * initPages.
     */
    public static final int TAB_MINE = 1;

    @FindView(R.id.fragment_archive_home_recommend)
    protected TextView recommendTab;
    @FindView(R.id.fragment_archive_home_mine)
    protected TextView mineTab;

    protected TextView[] tabs = new TextView[2];
    /**
     * Starts as an empty bean. The child pages receive it if initPages runs before setGameDetail.
     */
    protected GameDetailBean gameDetail = new GameDetailBean();
    /**
     * A single task object is reused for every loadArchive call. setGameDetail overwrites its
     * fields.
     */
    protected ArchiveTask archive = new ArchiveTask();

    public void setGameDetail(GameDetailBean gameDetailBean) {
        // Reads game and game.versionInfo without checks, so both must be set on the given bean.
        this.gameDetail = gameDetailBean;
        archive.gameId = gameDetailBean.game.id;
        archive.gameName = gameDetailBean.game.name;
        archive.packageName = (gameDetailBean.game.packageName);
        archive.versionCode = (gameDetailBean.game.versionInfo.versionCode);
        archive.versionName = (gameDetailBean.game.versionInfo.versionName);
        // Replaces the versionCode set two lines above with the code AppListManager returns for
        // the package.
        archive.versionCode = AppListManager.getInstance().getVersionCode(archive.packageName);

    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        tabs[TAB_RECOMMEND] = recommendTab;
        tabs[TAB_MINE] = mineTab;
        // Registration is paired with removeListener in onDestroy.
        ArchiveListNotifier.getInstance().addListener(this);
    }

    @Override
    protected void initPages() {
        GameDetailArchiveRecommendListFragment archiveListFragment = new GameDetailArchiveRecommendListFragment();
        // Both children get this same bean reference. A later setGameDetail replaces only this
        // fragment's field, so the children keep the bean they were given here.
        archiveListFragment.setGameDetail(gameDetail);
        // Recommended is added first so positions match TAB_RECOMMEND and TAB_MINE.
        presenter.addFragment(archiveListFragment);
        GameDetailArchiveMineFragment archiveMineListFragment = new GameDetailArchiveMineFragment();
        archiveMineListFragment.setGameDetail(gameDetail);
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
        // Index 0 styles the recommended label as chosen; any other index styles the mine label.
        // This is the same swap the home pager uses.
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

    public void loadArchive(final int count) {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                // The presenter gets the detail before the current page is asked to download. The
                // cast holds because initPages adds only ArchiveBaseListFragment subclasses. Both
                // steps run only when runWhenPermitted runs this Runnable.
                presenter.setGameDetail(gameDetail);
                ((ArchiveBaseListFragment) presenter.getCurrentFragment()).downloadArchive(count, archive, gameDetail);
            }
        });
    }

    @Override
    public void onArchiveSelected(GameDetailBean detail, ArchiveBean archive) {
        // Both arguments are ignored; any selection just shows the mine tab.
        setCurrentItem(TAB_MINE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArchiveListNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onItemSelected(ArchiveListItem data) {
    }

    @Override
    protected String getName() {
        return "GameDetailArchivePagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archive_home;
    }

    @Override
    protected int getToolbarLayout() {
        // No toolbar layout, as in the list base class.
        return 0;
    }
}
