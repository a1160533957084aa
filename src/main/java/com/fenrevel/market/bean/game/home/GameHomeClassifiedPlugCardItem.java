/*
 * Pairs an item's typesetting type with the game it shows.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;

public class GameHomeClassifiedPlugCardItem {
    public GameHomeClassifiedPlugCardItemType customPlateItem;
    public GameInfoAndTagBean gameInfo;
}
