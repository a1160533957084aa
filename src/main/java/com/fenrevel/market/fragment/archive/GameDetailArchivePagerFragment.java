/*
 * Shows archive tabs on a game's detail: page 0 is GameArchiveRecommendFragment and page 1 is
 * GameArchiveMineFragment, and both are given the current GameArchiveDetail. setArchiveDetail
 * copies the detail's game fields into gameInfo, which refreshArchive later hands to the archive
 * presenter on the application handler. The fragment registers with ArchiveDataManager in
 * onInitView and switches to the mine page on onArchiveUpdated. Tab button styling follows the
 * same two-state scheme as ArchiveHomePagerFragment.
 */
package com.fenrevel.market.fragment.archive;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveUpdateBean;
import com.fenrevel.market.bean.game.GameArchiveDetail;
import com.fenrevel.market.callback.archive.ArchiveCallback;
import com.fenrevel.market.data.game.GameInfo;
import com.fenrevel.market.fragment.base.BaseTabFragment;
import com.fenrevel.market.presenter.archive.GameArchivePresenter;
import com.fenrevel.market.utils.VersionHelper;
import com.fenrevel.market.utils.archive.data.ArchiveDataManager;

public class GameDetailArchivePagerFragment extends BaseTabFragment<GameArchivePresenter> implements ArchiveCallback {

    public static final int PAGE_RECOMMEND = 0;
    public static final int PAGE_MINE = 1;

    @Override
    protected String getName() {
        return "GameDetailArchivePagerFragment";
    }

    @BindView(R.id.fl)
    protected TextView mRecommendView = null;
    @BindView(R.id.fm)
    protected TextView mMineView = null;

    protected TextView[] tabViews = new TextView[2];

    /**
     * Both start as empty objects, so createPages has a non-null detail even if setArchiveDetail
     * is not called first.
     */
    protected GameArchiveDetail archiveDetail = new GameArchiveDetail();
    protected GameInfo gameInfo = new GameInfo();

    /**
     * Requires detail.game and detail.game.version to be non-null. versionCode is set twice: the
     * value from VersionHelper for the package name replaces the one taken from the detail.
     */
    public void setArchiveDetail(GameArchiveDetail detail) {
        archiveDetail = detail;
        gameInfo.gameId = archiveDetail.game.id;
        gameInfo.gameName = archiveDetail.game.name;
        gameInfo.packageName = archiveDetail.game.packageName;
        gameInfo.versionCode = archiveDetail.game.version.versionCode;
        gameInfo.versionName = archiveDetail.game.version.versionName;
        gameInfo.versionCode = VersionHelper.getInstance().getVersionCode(gameInfo.packageName);
    }

    @Override
    protected int getDefaultTab() {
        return PAGE_RECOMMEND;
    }

    @Override
    protected void onInitView(LayoutInflater inflater, View view) {
        super.onInitView(inflater, view);

        tabViews[0] = mRecommendView;
        tabViews[1] = mMineView;

        // Registers this ArchiveCallback with ArchiveDataManager each time the view is
        // initialised.
        ArchiveDataManager.getInstance().register(this);
    }

    @Override
    protected void onDataRefresh() {

    }

    @Override
    protected void createPages() {
        // The children get the archiveDetail object current at this moment; if setArchiveDetail
        // later swaps in a new object, they keep the old one.
        GameArchiveRecommendFragment arf = new GameArchiveRecommendFragment();
        arf.setArchiveDetail(archiveDetail);
        presenter.addPage(arf);

        GameArchiveMineFragment amf = new GameArchiveMineFragment();
        amf.setArchiveDetail(archiveDetail);
        presenter.addPage(amf);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }

    /**
     * Any index other than PAGE_RECOMMEND styles the mine button as selected.
     */
    @Override
    protected void onTabChanged(int index) {
        super.onTabChanged(index);

        if (index == PAGE_RECOMMEND) {
            mRecommendView.setBackgroundResource(R.drawable.b2);
            mRecommendView.setTextColor(getResources().getColorStateList(R.color.d0));
            mMineView.setBackgroundResource(R.drawable.b5);
            mMineView.setTextColor(getResources().getColorStateList(R.color.cz));
        } else {
            mRecommendView.setBackgroundResource(R.drawable.b3);
            mRecommendView.setTextColor(getResources().getColorStateList(R.color.cz));
            mMineView.setBackgroundResource(R.drawable.b4);
            mMineView.setTextColor(getResources().getColorStateList(R.color.d0));
        }
    }

    @OnClick(R.id.fl)
    void onRecommendClick(View v) {
        setCurrentItem(PAGE_RECOMMEND);
    }

    @OnClick(R.id.fm)
    void onMineClick(View v) {
        setCurrentItem(PAGE_MINE);
    }

    /**
     * The runnable reads archiveDetail and gameInfo when it runs, not when it is posted, so a
     * setArchiveDetail call in between is seen. The presenter gets the detail before loadArchive
     * runs.
     */
    public void refreshArchive(final int index) {
        BoxApplication.handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.setArchiveDetail(archiveDetail);
                presenter.getArchivePresenter().loadArchive(index, gameInfo, archiveDetail);
            }
        });

    }

    @Override
    public void onGameLoaded(ArchiveUpdateBean updateBean) {

    }

    /**
     * An archive update always brings the user to the mine page; the detail and the bean are not
     * used here.
     */
    @Override
    public void onArchiveUpdated(GameArchiveDetail detail, ArchiveBean bean) {
        setCurrentItem(PAGE_MINE);
    }
}
