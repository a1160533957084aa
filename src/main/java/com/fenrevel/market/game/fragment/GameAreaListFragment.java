/*
 * Game list screen backed by GameCodeListPresenter; only its name differs from the inherited list
 * behavior.
 */
package com.fenrevel.market.game.fragment;

import com.fenrevel.market.gamepage.GameCodeListPresenter;

public class GameAreaListFragment extends GameListBaseFragment<GameCodeListPresenter> {
    @Override
    protected String getName() {
        return "GameAreaListFragment";
    }
}
