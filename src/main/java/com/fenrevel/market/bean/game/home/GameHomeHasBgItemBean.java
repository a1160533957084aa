/*
 * One background-picture card entry, carrying only its game's GameInfoAndTagBean.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

public class GameHomeHasBgItemBean extends BaseBean {

    public GameInfoAndTagBean gameInfo;

}
