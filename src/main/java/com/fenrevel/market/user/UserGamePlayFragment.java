/*
 * A game list with dividers and a menu, backed by GameRemovePresenter. onDataLoaded asks the
 * presenter to delete a row's game by id, and onGiftExchanged removes the first row whose game id
 * matches from dataList.
 */
package com.fenrevel.market.user;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.presenter.gift.GiftExchangeView;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.presenter.profile.GameRemovePresenter;

/**
 * 已玩游戏界面
 */

public class UserGamePlayFragment extends GameListBaseFragment<GameRemovePresenter>
                                  implements GiftExchangeView {

    @Override
    public boolean isDividerEnabled() {
        return true;
    }

    @Override
    public void onDataLoaded(GameInfoAndTagBean bean) {
        // Only the presenter is called here; dataList and the adapter stay unchanged.
        presenter.deleteGame(String.valueOf(bean.game.id));
    }

    @Override
    public void onGiftExchanged(String packageName) {
        for (GameInfoAndTagBean bean : dataList) {
            if (String.valueOf(bean.game.id).equalsIgnoreCase(packageName)) {
                dataList.remove(bean);
                adapter.notifyDataSetChanged();
                refreshEmptyState();
                // Stops right after the removal so the for-each loop never advances over the list
                // it changed.
                return;
            }
        }
    }


    @Override
    protected boolean hasMenu() {
        return true;
    }

    @Override
    protected String getName() {
        return "UserGamePlayFragment";
    }
}
