/*
 * Lists games for one publisher, using the shared game list base with PublisherGameListPresenter.
 * Its id, event id and order_by arguments are set by GamePublisherTypePagerFragment.
 */
package com.fenrevel.market.fragment.game.publisher;

import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.gamepage.PublisherGameListPresenter;

public class GamePublisherFragment extends GameListBaseFragment<PublisherGameListPresenter> {
    @Override
    protected String getName() {
        return "GamePublisherFragment";
    }
}
