/*
 * Adds nothing to GameInfoListPresenterBase and inherits its list loading unchanged.
 */
package com.fenrevel.market.game.reserve2;

import com.fenrevel.market.gamepage.GameInfoListPresenterBase;

public class ReserveFragmentContainer extends GameInfoListPresenterBase {
}
