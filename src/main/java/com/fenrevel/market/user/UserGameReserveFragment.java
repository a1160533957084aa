/*
 * Reserved-game list built on the shared game-list base; it supplies only its name and a toolbar
 * layout value of 0.
 */
package com.fenrevel.market.user;

import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.presenter.profile.GameListPresenter;

/**
 * 游戏预约界面
 */

public class UserGameReserveFragment extends GameListBaseFragment<GameListPresenter> {

    @Override
    protected String getName() {
        return "UserGameReserveFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }
}
