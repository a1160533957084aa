/*
 * Supplies only a fixed name string to the shared list fragment base, typed with GameTypeFragment;
 * all list behaviour comes from that base.
 */
package com.fenrevel.market.game.reserve;

import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.game.type.GameTypeFragment;

public class GameReserveItemFragment extends GameListBaseFragment<GameTypeFragment> {
    @Override
    protected String getName() {
        return "GameReserveItemFragment";
    }
}
