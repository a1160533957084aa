/*
 * Shows one game's detail screen: a collapsing header with cover, icon, name, size and language,
 * company and score, a tabbed pager of child pages, a bottom action bar and an optional video
 * player. Data arrives through onLoadSuccess, which fills the header, builds the tab pages from
 * the tab configuration, connects the bottom bar to the archive or wish page and, when a video URL
 * exists, attaches a hidden video fragment. mLoaded holds back menu actions and tab switching
 * until that load is done. Header scrolling, back presses and onPause all act on the video
 * fragment when it exists.
 */
package com.fenrevel.market.fragment.game.detail;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.response.ErrorBean;
import com.fenrevel.market.bean.archive.GameArchiveDetail;
import com.fenrevel.market.callback.page.detail.DetailPageCallback;
import com.fenrevel.market.state.button.BottomButtonState;
import com.fenrevel.market.fragment.archive.GameDetailArchivePagerFragment;
import com.fenrevel.market.fragment.archive.GameDetailArchiveWishFragment;
import com.fenrevel.market.fragment.base.BaseTabFragment;
import com.fenrevel.market.fragment.event.GameDetailEventFragment;
import com.fenrevel.market.fragment.video.VideoFragment;
import com.fenrevel.market.presenter.pager.host.FragmentPageHost;
import com.fenrevel.market.format.ScoreFormatter;
import com.fenrevel.market.utils.ImageLoader;
import com.fenrevel.market.utils.HandlerUtils;
import com.fenrevel.market.utils.ConfigManager;
import com.fenrevel.market.utils.helper.ShareManager;
import com.fenrevel.market.utils.helper.ToolbarStyler;
import com.fenrevel.market.utils.action.FavoriteToggler;
import com.fenrevel.market.utils.TextFormatter;
import com.fenrevel.market.widget.archive.ArchiveGameDetailBtnView;
import com.fenrevel.market.widget.game.detail.GameDetailBottomLayout;
import com.fenrevel.market.widget.game.detail.GameDetailCoverImage;
import com.fenrevel.market.widget.game.detail.GameDetailScoreView;
import com.fenrevel.market.widget.video.VideoFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GameDetailPagerFragment extends BaseTabFragment<FragmentPageHost> implements
        DetailPageCallback {

    @BindView(R.id.hm)
    protected AppBarLayout mAppBarLayout = null;
    @BindView(R.id.hn)
    protected View mCollapsingToolbar = null;
    @BindView(R.id.ho)
    protected GameDetailCoverImage mCoverImage = null;
    @BindView(R.id.hp)
    protected ImageView mGameIcon = null;
    @BindView(R.id.hr)
    protected TextView mGameName = null;
    @BindView(R.id.hs)
    protected TextView mGameDesc = null;
    @BindView(R.id.ht)
    protected TextView mGameCompany = null;
    @BindView(R.id.hq)
    protected GameDetailScoreView mGameScore = null;
    @BindView(R.id.hz)
    protected GameDetailBottomLayout mBottomLayout = null;
    @BindView(R.id.hv)
    protected VideoFrameLayout mVideoFrame = null;

    /**
     * Created only when the loaded game has a non-empty video URL and otherwise stays null, which
     * is why the scroll listener, onBackPressed and onPause check it first.
     */
    protected VideoFragment mVideoFragment;
    /**
     * Only one of this field and mWishFragment is set per load, chosen by hasArchive(); the other
     * stays null.
     */
    protected GameDetailArchivePagerFragment mArchiveFragment;
    protected GameDetailArchiveWishFragment mWishFragment;
    /**
     * Set in onLoadSuccess; the menu handlers read it only after the mLoaded check, because before
     * that it is null.
     */
    private GameArchiveDetail mDetailData;

    @Override
    protected boolean isPreloadEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.c;
    }

    @Override
    protected void checkLoadState() {

    }

    @Override
    protected String getName() {
        return "GameDetailPagerFragment";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.bl;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View self) {
        super.onViewCreated(inflater, self);

        // Removes the toolbar's background so whatever lies behind it in the header shows through.
        mToolbar.setBackgroundResource(0);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // i is the app bar offset, 0 when fully expanded and more negative as it
                // collapses; for example, with a 600px cover and a 150px toolbar the title is
                // forced once |i| reaches 450.
                boolean isForceTitle = (mCoverImage.getHeight() - mToolbar.getHeight())
                        <= Math.abs(i);

                if (isForceTitle && mVideoFragment != null) {
                    // Once the cover has scrolled under the toolbar, playback is paused.
                    mVideoFragment.pause();
                }
                // Scrolling the frame by -i moves its content along with the header: at i = -200
                // the content moves up 200px.
                mVideoFrame.scrollTo(0, -i);

                ToolbarStyler.applyTitle(
                        mToolbar,
                        getString(R.string.dn),
                        isForceTitle);
            }
        });

        mToolbar.setTitleColor(getResources().getColor(R.color.ar));
        mToolbar.setNavigationIcon(R.drawable.ik);

        // Placeholder titles from resources; onLoadSuccess replaces them with titles for the pages
        // actually added.
        mTabWidget.setTitles(getResources().getStringArray(R.array.f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the first successful load mDetailData is null, so menu items are ignored and
        // reported as not handled.
        if (!mLoaded) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.p7:
                String title = getString(R.string.bm);
                String desc = getString(R.string.bl);
                // The share link is built from the game id as a string.
                String url = ConfigManager.getInstance()
                        .getGameShareUrl(String.valueOf(mDetailData.game.id));
                ShareManager.getInstance().share(mContext, title, desc, url);
                break;

            case R.id.p8:
                FavoriteToggler.toggle(mContext,
                        String.valueOf(mDetailData.game.id),
                        true);
                break;
        }

        // Handled items still fall through to the base class, which decides the return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoReleased() {

    }

    @Override
    public void onLoadFailed(ErrorBean<GameArchiveDetail> errorBean) {
        // Only the view changes; mLoaded stays false, so menu actions and tab switching remain
        // blocked.
        showErrorView();
    }

    @Override
    public void onLoadSuccess(ErrorBean<GameArchiveDetail> o) {
        showContentView();

        mDetailData = o.data;

        ImageLoader.getInstance().loadCover(this, mDetailData.game.coverUrl, mCoverImage);
        ImageLoader.getInstance().loadIcon(this, mDetailData.game.info.iconUrl, mGameIcon);

        mGameName.setText(mDetailData.game.name);
        // Produces text such as formatted size, " / ", then the language value.
        mGameDesc.setText(TextFormatter.format(mDetailData.game.info.size)
                + " / "
                + mDetailData.game.info.lang);
        mGameCompany.setText(mDetailData.company.name);

        mGameScore.setText(ScoreFormatter.format(mDetailData.game.score.floatValue(), 15.0F));

        // Titles are collected in the same order the pages are added, so tab n labels page n;
        // info, extra and archive pages appear when their config value is 0 or more, but the event
        // page needs a value above 0.
        List<String> pageTitleList = new ArrayList<>();
        if (mDetailData.tabConfig.infoTab >= 0) {
            pageTitleList.add(getString(R.string.dh));
            GameDetailInfoFragment pageInfoFragment =
                    new GameDetailInfoFragment();
            pageInfoFragment.setGameDetail(mDetailData);
            mPageHost.addFragment(pageInfoFragment);
        }
        if (mDetailData.tabConfig.extraTab >= 0) {
            pageTitleList.add(getString(R.string.da));
            GameDetailExtraFragment pageExtraFragment =
                    new GameDetailExtraFragment();
            pageExtraFragment.setGameDetail(mDetailData);
            mPageHost.addFragment(pageExtraFragment);
        }
        //存档
        if (mDetailData.tabConfig.archiveTab >= 0) {
            pageTitleList.add(getString(R.string.ck));
            // Both branches use the same tab title; only the page behind it differs.
            if (mDetailData.hasArchive()) {
                mArchiveFragment = new GameDetailArchivePagerFragment();
                mArchiveFragment.setArchiveDetail(mDetailData);
                mPageHost.addFragment(mArchiveFragment);
            } else {
                mWishFragment = new GameDetailArchiveWishFragment();
                mWishFragment.setArchiveDetail(mDetailData);
                mPageHost.addFragment(mWishFragment);
            }
        }
        if (mDetailData.tabConfig.eventTab > 0) {
            pageTitleList.add(getString(R.string.ec));
            GameDetailEventFragment pageEventFragment =
                    new GameDetailEventFragment();
            pageEventFragment.setGameDetail(mDetailData);
            mPageHost.addFragment(pageEventFragment);
        }

        // Set before setCurrentTab below, which does nothing while mLoaded is false.
        mLoaded = true;
        mAdapter.notifyDataSetChanged();
        // The limit equals the page count, so with four pages every page stays alive off-screen.
        mViewPager.setOffscreenPageLimit(mPageHost.size());

        mTabWidget.setTitles(pageTitleList.toArray(new String[pageTitleList.size()]));

        // The wish callback calls mWishFragment and the tab callback calls mArchiveFragment, so
        // each one relies on that page having been created above.
        BottomButtonState state = BottomButtonState.from(o.data.game);
        mBottomLayout.bindState(
                state,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWishFragment.requestWish();
                    }
                },
                new ArchiveGameDetailBtnView.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int index) {
                        mArchiveFragment.refreshArchive(index);
                    }
                });

        setCurrentTab(0);

        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves out the video.
        boolean isShowVideo = !TextUtils.isEmpty(o.data.game.videoUrl);
        mCoverImage.setHasVideo(isShowVideo);

        if (isShowVideo) {
            mVideoFragment = new VideoFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("flag", false);
            bundle.putParcelable("data", o.data.game);
            mVideoFragment.setArguments(bundle);
            mVideoFragment.setToolbar(mToolbar);
            mVideoFragment.setVideoFrame(mVideoFrame);

            // After 100 ms on mHandler, the video fragment is added into the mVideoFrame container
            // and hidden at once; nothing plays until the cover is clicked.
            HandlerUtils.postDelayed(mHandler, new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction ft =
                            getChildFragmentManager().beginTransaction();
                    ft.add(R.id.hv, mVideoFragment);
                    ft.hide(mVideoFragment);
                    ft.commit();
                }
            }, 100L);

            // The listener is set only in this branch, so it never runs while mVideoFragment is
            // null.
            mCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoFragment.setPlayerVisible(true);
                    mVideoFragment.startPlay();
                }
            });
        }
    }

    @Override
    protected void setCurrentTab(int fromPosition) {
        // Calls made before the load completes, such as any from the base class during setup, are
        // dropped.
        if (mLoaded) {
            super.setCurrentTab(fromPosition);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // The bottom bar mode follows the type of the current page; showGameState receives true
        // only for the extra page and false for the info and event pages.
        if (mPageHost.getCurrentFragment() instanceof GameDetailArchiveWishFragment) {
            mBottomLayout.showWishState();
        } else if (mPageHost.getCurrentFragment() instanceof GameDetailArchivePagerFragment) {
            mBottomLayout.showArchiveState();
        } else {
            mBottomLayout.showGameState((mPageHost.getCurrentFragment() instanceof
                    GameDetailExtraFragment));
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the video is full screen, back is handed to the video fragment and consumed;
        // otherwise the base class handles it.
        if (mVideoFragment != null) {
            if (mVideoFragment.isFullScreen()) {
                mVideoFragment.onBackPressed();
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing the host fragment also pauses playback, if a video fragment was created.
        if (mVideoFragment != null) {
            mVideoFragment.pause();
        }
    }
}
