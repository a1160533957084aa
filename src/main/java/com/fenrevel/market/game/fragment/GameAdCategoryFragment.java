/*
 * Game list screen backed by GameIdListPresenter; it keeps all inherited list and adapter settings
 * and only supplies its name.
 */
package com.fenrevel.market.game.fragment;

import com.fenrevel.market.gamepage.GameIdListPresenter;

public class GameAdCategoryFragment extends GameListBaseFragment<GameIdListPresenter> {
    @Override
    protected String getName() {
        return "GameAdCategoryFragment";
    }
}
