/*
 * Holds one search tag and its app count, and sets view type 1 through the inherited setter when
 * constructed.
 */
package com.fenrevel.market.bean.game.search;

import com.fenrevel.market.bean.BaseBean;

public class GameSearchTagBean extends BaseBean {
    public int id = 0;
    public String name = "";
    public int appCount = 0;

    public GameSearchTagBean() {
        setViewType(1);
    }
}
