/*
 * Wraps a tagged game's info as one large-picture plate entry.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;

public class HomeLargeItemBean {
    public GameInfoAndTagBean gameInfo;
}
