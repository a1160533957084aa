/*
 * Four int values for the detail tabs, each defaulting to -1 when not supplied.
 */
package com.fenrevel.market.bean.game;

import com.fenrevel.market.bean.BaseBean;

public class GameDetailTabBean extends BaseBean{
    public int details = -1;
    public int comment = -1;
    public int save = -1;
    public int gift = -1;
}
