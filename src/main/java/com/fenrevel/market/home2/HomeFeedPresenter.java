/*
 * Gives the home feed presenter the game-code list presenter's behaviour unchanged.
 */
package com.fenrevel.market.home2;

import com.fenrevel.market.gamepage.GameCodeListPresenter;

public class HomeFeedPresenter extends GameCodeListPresenter {
}
