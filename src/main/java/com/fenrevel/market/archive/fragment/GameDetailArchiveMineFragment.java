/*
 * The user's own archives on the game detail page. The parent pager sets the game detail before
 * pages are built, and each loadData passes it to the presenter. The empty state depends on login:
 * a logged-out user sees a login prompt and tapping opens login, while a logged-in user gets the
 * base message and click handling.
 */
package com.fenrevel.market.archive.fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive.list.MineArchiveAdapter;
import com.fenrevel.market.archive3.ArchiveListPresenter;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

/**
 * 描述 游戏详情页的 我的云存档列表
 */
public class GameDetailArchiveMineFragment extends ArchiveBaseListFragment<ArchiveListPresenter> {

    /**
     * Null until setGameDetail is called. The parent pager calls it in initPages.
     */
    protected GameDetailBean gameDetail;

    public void setGameDetail(GameDetailBean gameDetailBean) {
        this.gameDetail = gameDetailBean;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The presenter receives the detail on every loadData, after the base class's loading
        // step.
        presenter.setGameDetail(gameDetail);
    }

    @Override
    protected BaseRecyclerAdapter<ArchiveListItem> createAdapter() {
        return new MineArchiveAdapter().setItemClickListener(this);
    }

    @Override
    protected void showEmpty(String str) {
        // Logged in, the caller's message is shown unchanged. Logged out, it is replaced by
        // text_archive_cloud_un_login.
        super.showEmpty(UserManager.getInstance().isLoggedIn() ? str : getString(R.string.text_archive_cloud_un_login));
        if (hasLoadingView()) {
            // When a loading view exists, its text is made clickable so the empty message can be
            // tapped.
            loadingText.setClickable(true);
        }
    }

    @Override
    protected void onEmptyClick() {
        // Login is checked at tap time, not when the message was shown, so logging in elsewhere in
        // between leads to the base click handling.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserNavigator.openLogin(activity);
        } else {
            super.onEmptyClick();
        }
    }

    @Override
    protected String getName() {
        return "GameDetailArchiveMineFragment";
    }
}
