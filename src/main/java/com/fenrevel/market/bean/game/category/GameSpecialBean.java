/*
 * Plain holder for a special entry with a string id, a name, a count and an ordering value.
 */
package com.fenrevel.market.bean.game.category;

import com.fenrevel.market.bean.BaseBean;

public class GameSpecialBean extends BaseBean {
    public int count = 0;
    public int ordering = 0;
    public String name = "";
    public String id = "";
}
