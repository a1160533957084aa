/*
 * Declares a game list page that reuses GameListBaseFragment with a GameReplyListPresenter and
 * supplies only its name.
 */
package com.fenrevel.market.game.detail.info;

import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.presenter.game.detail.GameReplyListPresenter;

public class GameDetailRecommendFragment extends GameListBaseFragment<GameReplyListPresenter> {

    @Override
    protected String getName() {
        return "GameDetailRecommendFragment";
    }
}
