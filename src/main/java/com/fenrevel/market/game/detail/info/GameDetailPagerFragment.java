/*
 * Hosts the game detail page: a collapsing header with cover, icon, name, size or open-test date,
 * publisher and score, a tab pager, a bottom action bar and an optional video player. Nothing but
 * the header tab titles exists until the presenter delivers onDetailLoaded, which fills the
 * header, creates one child fragment per enabled tab, registers them with the presenter and sets
 * tabsInitialized. Tab switching and the options menu are ignored until that flag is set.
 * gameDetail, videoFragment and the two archive tab fields are shared between the load, the menu,
 * the scroll listener and the bottom bar callbacks.
 */
package com.fenrevel.market.game.detail.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.data.GameDetailData;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.detail.GameDetailDataView;
import com.fenrevel.market.archive.fragment.GameDetailArchivePagerFragment;
import com.fenrevel.market.archive.fragment.GameDetailArchiveWishFragment;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.ui.welfare.GameDetailGiftListFragment;
import com.fenrevel.market.video.ui.VideoPlayFragment;
import com.fenrevel.market.presenter.game.detail.GameDetailPresenter;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.text.DecimalSizeSpan;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.helper2.ToolbarTitleHelper;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.GameDetailEvents;
import com.fenrevel.market.widget.archive.ArchiveGameDetailBtnView;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.detail.GameDetailBottomLayout;
import com.fenrevel.market.widget.game.detail.GameDetailCoverImage;
import com.fenrevel.market.widget.video.VideoFrameLayout;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameDetailPagerFragment extends BaseViewPagerFragment<GameDetailPresenter> implements GameDetailDataView {

    /**
     * Null until onDetailLoaded; the collect, share and publisher handlers check it before use.
     */
    private GameDetailBean gameDetail;

    @FindView(R.id.fragment_game_detail_appbar)
    protected AppBarLayout appBar = null;

    @FindView(R.id.fragment_game_detail_collapsing_toolbar)
    protected View collapsingToolbar = null;

    @FindView(R.id.fragment_game_detail_cover)
    protected GameDetailCoverImage coverImage = null;

    @FindView(R.id.fragment_game_detail_game_icon)
    protected GameIconView gameIcon = null;

    @FindView(R.id.fragment_game_detail_game_name)
    protected TextView gameName = null;

    @FindView(R.id.fragment_game_detail_game_desc)
    protected TextView gameDesc = null;

    @FindView(R.id.fragment_game_detail_game_company)
    protected TextView gameCompany = null;

    @FindView(R.id.fragment_game_detail_score)
    protected TextView scoreText = null;

    @FindView(R.id.fragment_game_detail_bottom_layout)
    protected GameDetailBottomLayout bottomLayout = null;

    @FindView(R.id.fragment_game_detail_video_frame)
    protected VideoFrameLayout videoFrame = null;

    /**
     * Created only when the game has a video, so the scroll listener, cover click and back press
     * all check it for null.
     */
    protected VideoPlayFragment videoFragment;

    @FindView(R.id.fragment_game_detail_dev_recommend)
    protected TextView devRecommendText = null;

    /**
     * Set only when the game has no save, and used by the bottom bar's wish callback.
     */
    protected GameDetailArchiveWishFragment archiveEmptyTab;

    /**
     * Set only when the game has a save, and used by the bottom bar's archive item callback.
     */
    protected GameDetailArchivePagerFragment archiveSavedTab;

    @Override
    protected String getName() {
        return "GameDetailPagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_detail;
    }

    @Override
    protected boolean hasLoadingView() {
        // The loading view shown here is dismissed by hideLoading at the start of onDetailLoaded.
        return true;
    }

    @Override
    protected void initPages() {
        // Pages are registered in onDetailLoaded through presenter.addFragment rather than here.
        if(!tabsInitialized) {
            return;
        }
    }

    @Override
    protected void setTabIndex(int position) {
        // Before onDetailLoaded there are no tab fragments, so tab selection requests are dropped.
        if(!tabsInitialized) {
            return;
        }
        super.setTabIndex(position);
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                try {
                    // AppBarLayout reports 0 when fully expanded and a growing negative offset as
                    // it collapses; with a 600px cover and a 150px toolbar, flag becomes true once
                    // the offset reaches -450.
                    boolean flag = coverImage.getHeight() - toolbar.getHeight() <= Math.abs(i);
                    if(flag && videoFragment != null && videoFragment.isAdded()) {
                        videoFragment.pause();
                    }
                    // Scrolling the video frame by the opposite of the offset keeps the player
                    // moving with the collapsing cover: an offset of -200 scrolls it by 200.
                    videoFrame.scrollTo(0, -i);
                    ToolbarTitleHelper.applyToolbarState(toolbar, "", flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        toolbar.applyActiveStyle();
        // These titles are replaced with the tabs actually built in onDetailLoaded.
        tabWidget.setItems(getResources().getStringArray(R.array.game_detail_tab));
    }

    /**
     * 收藏、举报、分享
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if(!tabsInitialized) {
            // Returning false leaves the menu event unconsumed while the page is still loading.
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.menu_collect:
                if (gameDetail == null) {
                    break;
                }
                BoxApplication.instance.runWhenPermitted(new Runnable() {
                    @Override
                    public void run() {
                        UploadPresenter.onEvent(activity, "game_detail", GameDetailEvents.detailCollect);
                        // The current follow flag is passed to the presenter, which decides the
                        // toggle; this only runs when the application's runWhenPermitted executes
                        // the Runnable.
                        presenter.toggleFollow(gameDetail.game.follow);
                    }
                });
                break;
            case R.id.menu_share:
                if (gameDetail != null) {
                    String gameName = gameDetail.game.name;
                    String gameDesc = gameDetail.game.devRecommend;
                    // The share link is built from the game id by ConfigManager, and the version
                    // icon is used as the share image.
                    String url = ConfigManager.getInstance().formatGameShareUrl(String.valueOf(gameDetail.game.id));
                    String imageUrl = gameDetail.game.versionInfo.icon;
                    DialogManager.getInstance().showFullDialog(activity, gameName, gameDesc, url, imageUrl, 1);
                }
                break;
            case R.id.menu_report:
                UploadPresenter.onEvent(activity, "game_detail", GameDetailEvents.detailReport);
                // Logs the report event and opens the report screen for this game's id.
                GameNavigator.openReport(activity, String.valueOf(gameDetail.game.id), true);
                break;
        }
        // Every item id, handled or not, is reported as consumed once tabs exist.
        return true;
    }

    @Override
    public void onDetailRefreshed(final EntityResponseBean<GameDetailData> detailBeanEntityResponseBean) {
        // A refresh response is not applied; the page switches to its error state.
        showError();
    }

    @Override
    public void onDetailLoaded(final EntityResponseBean<GameDetailData> response) {
        hideLoading();
        // Later steps read the game, version, publisher and tab flags from this bean, so all of
        // them must be present in the response.
        gameDetail = response.data.mGameDetailResponseBean.data;

        /* 游戏详情 头部 */
        new ImageLoader.RequestBuilder()
                .setContext(activity)
                .setModel(gameDetail.game.coverImage)
                .setImageView(coverImage)
                .setPlaceholderColor()
                .start3();

        /* 游戏图标 */
        new ImageLoader.RequestBuilder()
                .setContext(activity)
                .setModel(gameDetail.game.versionInfo.icon)
                .setImageView(gameIcon)
                .setDefaultStyle()
                .start3();

        gameIcon.setGameInfo(gameDetail);

        /* 游戏名 */
        gameName.setText(gameDetail.game.name);

        // Reserve games show their open-test date from bespeakTime; others show the formatted file
        // size and language joined by " / ".
        if(gameDetail.game.versionInfo.isReserve()) {
            gameDesc.setText(DateFormatter.formatOpenTestDate(gameDetail.game.versionInfo.bespeakTime));
        } else {
            gameDesc.setText(String.format("%s / %s",
                    FileUtils.formatSize(gameDetail.game.versionInfo.fileSize),
                    gameDetail.game.versionInfo.lang));
        }

        /* 游戏公司 */
        gameCompany.setText(gameDetail.publisher.name);
        /* 游戏评分 */
        scoreText.setText(DecimalSizeSpan.create(gameDetail.game.score, 15));

        devRecommendText.setText(gameDetail.game.devRecommend);

        // tabIndex ends as the comment tab's position: 0 after the details tab, then incremented
        // if a comment tab follows, giving 1 with both, 0 with comments only and -1 with neither.
        int tabIndex = -1;
        final List<String> tabs = new ArrayList<String>();
        // Titles and presenter.addFragment calls are made in the same order, so title i always
        // belongs to fragment i; details, comment and save tabs need a flag of at least 0, while
        // gifts need more than 0.
        if (gameDetail.tabs.details >= 0) {
            tabs.add(getString(R.string.text_detail));
            final GameDetailInfoFragment infoFragment = new GameDetailInfoFragment();
            infoFragment.showDetail(gameDetail);
            // Related games come from the recommend response's list, and recommend games from the
            // small-type response.
            infoFragment.showRelatedGames(response.data.mRecommendResponseBean.data.list);
            infoFragment.showRecommendGames(response.data.mSmallTypeResponseBean.data);
            presenter.addFragment(infoFragment);
            tabIndex = 0;
        }
        if (gameDetail.tabs.comment >= 0) {
            final int commentIndex = tabs.size();
            if (gameDetail.game.commentCount > 0) {
                // A positive count is appended to the title, so 12 comments gives the comment
                // label followed by " (12)".
                tabs.add(getString(R.string.text_comment) + String.format(" (%s)", gameDetail.game.commentCount));
            } else {
                tabs.add(getString(R.string.text_comment));
            }
            final GameDetailCommentFragment commentFragment = new GameDetailCommentFragment();
            commentFragment.setGameDetail(gameDetail);
            presenter.addFragment(commentFragment);
            tabIndex++;
        }
        if (gameDetail.tabs.save >= 0) {
            tabs.add(getString(R.string.text_archive));
            // The archive tab has one title but one of two fragments, chosen by whether the game
            // has a save.
            if (gameDetail.isHasSave()) {
                final GameDetailArchivePagerFragment archivePagerFragment = new GameDetailArchivePagerFragment();
                archivePagerFragment.setGameDetail(gameDetail);
                presenter.addFragment(archivePagerFragment);
                archiveSavedTab = archivePagerFragment;
            } else {
                final GameDetailArchiveWishFragment archiveWishFragment = new GameDetailArchiveWishFragment();
                archiveWishFragment.setGameDetail(gameDetail);
                presenter.addFragment(archiveWishFragment);
                archiveEmptyTab = archiveWishFragment;
            }
        }
        if (gameDetail.tabs.gift > 0) {
            tabs.add(getString(R.string.text_gift));
            final GameDetailGiftListFragment giftListFragment = new GameDetailGiftListFragment();
            giftListFragment.setGameDetail(gameDetail);
            presenter.addFragment(giftListFragment);
        }

        // The flag is set only after every fragment is registered; the adapter is then refreshed,
        // and the offscreen limit equals the page count so that, for example, 4 tabs keep all 4
        // pages alive.
        tabsInitialized = true;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(presenter.size());
        tabWidget.setItems(tabs.toArray(new String[tabs.size()]));

        // The first callback uses archiveEmptyTab and the second archiveSavedTab; only the one
        // matching isHasSave is assigned during this load.
        bottomLayout.bindGame(gameDetail, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archiveEmptyTab.refreshWishCount();
            }
        }, new ArchiveGameDetailBtnView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                archiveSavedTab.loadArchive(position);
            }
        });

        // Open the comment tab only when requested and available, otherwise the first tab
        if (!presenter.isFlagComment() || tabIndex == -1) {
            tabIndex = 0;
        }
        // This second setTabIndex call gets past the guard because tabsInitialized is now true.
        setCurrentItem(tabIndex);
        setTabIndex(tabIndex);

        // The cover's play marker and the whole video setup depend only on the game having a
        // non-empty video field.
        final boolean hasVideo = !TextUtils.isEmpty(gameDetail.game.video);
        coverImage.setShowPlay(hasVideo);
        if (hasVideo) {
            videoFragment = new VideoPlayFragment();
            final Bundle videoData = new Bundle();
            videoData.putBoolean("flag", false);
            // The game bean itself is passed as a Parcelable argument under "data", alongside a
            // false "flag".
            videoData.putParcelable("data", gameDetail.game);
            videoFragment.setArguments(videoData);
            videoFragment.setFullScreenListener(videoFrame);
            videoFragment.setStateListener(new VideoPlayFragment.VideoStateListener() {
                @Override
                public void onPlayStateChanged(final boolean isPlaying, boolean isPaused) {
                    // The toolbar is shown only while the video is neither playing nor paused.
                    toolbar.setShown(!isPlaying && !isPaused);
                }
            });

            // The player is added 100 ms later through mHandler, starting hidden inside the video
            // frame; commitAllowingStateLoss lets the commit go through even after the state is
            // saved.
            HandlerUtils.postDelayed(mHandler, new Runnable() {

                @Override
                public void run() {
                    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.fragment_game_detail_video_frame, videoFragment);
                    transaction.hide(videoFragment);
                    BaseFragment.commitAllowingStateLoss(transaction);
                }

            }, 100);

            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadPresenter.onEvent(activity, "game_detail", GameDetailEvents.detailPlay);
                    // Taps before the delayed add has run do nothing, because the fragment is not
                    // yet added.
                    if (gameDetail != null && !TextUtils.isEmpty(gameDetail.game.video)
                            && videoFragment != null && videoFragment.isAdded()) {
                        // The player is made visible before playback starts, since it was added
                        // hidden.
                        videoFragment.setFragmentVisible(true);
                        videoFragment.startPlayback();
                    }
                }
            });
        }

        if(presenter.isFlag()) {
            bottomLayout.refreshDownloadBtn();
        }

        // The saved collect state is applied 500 ms later through setRefreshing, and only when the
        // response carries it.
        if(response.data.mCollectResponseBean != null && response.data.mCollectResponseBean.data != null) {
            HandlerUtils.postDelayed(mHandler, new Runnable() {

                @Override
                public void run() {
                    setRefreshing(response.data.mCollectResponseBean.data);
                }

            }, 500);
        }
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // Records the follow state on the game and mirrors it in the collect menu item's checked
        // state; gameDetail must be non-null.
        gameDetail.game.follow = refreshing;
        toolbar.setMenuItemChecked(R.id.menu_collect, refreshing);
    }

    @Override
    public void onPageSelected(int newState) {
        super.onPageSelected(newState);
        // The bottom bar follows the current page: a wish button on the wish archive, an archive
        // button on the saved archive, and download buttons otherwise, passing true only on the
        // comment page.
        if (presenter.getCurrentFragment() instanceof GameDetailArchiveWishFragment) {
            bottomLayout.showWishButton();
        } else if (presenter.getCurrentFragment() instanceof GameDetailArchivePagerFragment) {
            bottomLayout.showArchiveButton();
        } else {
            boolean showDownloadButtons = presenter.getCurrentFragment() instanceof GameDetailCommentFragment;
            bottomLayout.showDownloadButtons(showDownloadButtons);
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the video is fullscreen, back leaves fullscreen and is consumed instead of closing
        // the page.
        if (videoFragment != null && videoFragment.isFullScreen()) {
            videoFragment.onBackPressed();
            return true;
        }
        return super.onBackPressed();
    }

    @ViewClick(R.id.fragment_game_detail_game_company)
    void onPublisherClick() {
        // Logs the event and opens the publisher's page using the game's publisherId and the
        // publisher name, tagged with the "game_detail" source.
        if (gameDetail != null && gameDetail.game != null && gameDetail.publisher != null) {
            UploadPresenter.onEvent(activity, "game_detail", GameDetailEvents.detailManufacturer);
            GameNavigator.openEventDetail(activity, String.valueOf(gameDetail.game.publisherId),
                    gameDetail.publisher.name, "game_detail");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the binder never assigned the field, which starts
        // as null.
        if (bottomLayout != null) {
            bottomLayout.onDestroy();
        }
    }


}
