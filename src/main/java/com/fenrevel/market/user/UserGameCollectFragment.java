/*
 * A game list with row dividers, backed by GameFollowPresenter. onDataLoaded sends a row's game id
 * to presenter.cancelFollow, and onGiftReceived deletes the first row whose id matches from the
 * shared dataList, then refreshes the adapter and the empty state.
 */
package com.fenrevel.market.user;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.presenter.gift.GiftReceiveView;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.presenter.profile.GameFollowPresenter;

/**
 * 游戏关注界面
 */

public class UserGameCollectFragment extends GameListBaseFragment<GameFollowPresenter>
                                     implements GiftReceiveView {

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    public void onDataLoaded(GameInfoAndTagBean bean) {
        // Only the presenter is called here; dataList and the adapter are left as they are.
        presenter.cancelFollow(String.valueOf(bean.game.id));
    }

    @Override
    public void onGiftReceived(String packageName) {
        for (GameInfoAndTagBean bean : dataList) {
            if (String.valueOf(bean.game.id).equalsIgnoreCase(packageName)) {
                dataList.remove(bean);
                adapter.notifyDataSetChanged();
                refreshEmptyState();
                // Returning right after the remove ends the for-each loop before it can step over
                // the list it just changed, so at most one row goes per call.
                return;
            }
        }
    }

    @Override
    public boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected String getName() {
        return "UserGameCollectFragment";
    }
}
