/*
 * Holds one hot search keyword; id and ordering start at -1 and name starts empty until filled.
 */
package com.fenrevel.market.bean.game.search;

import com.fenrevel.market.bean.BaseBean;

public class GameSearchHotKeywordBean extends BaseBean {

    public int id = -1;
    public String name = "";
    public int ordering = -1;
}
