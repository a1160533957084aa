/*
 * Holds a named set of game-and-tag entries with a cover value, on top of BaseBean.
 */
package com.fenrevel.market.bean.type;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

import java.util.List;

public class GameBigBgBean extends BaseBean {
    public String cover;
    public List<GameInfoAndTagBean> list;
    public String name;
}
