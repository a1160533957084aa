/*
 * Record of one entry tied to a game by gameId, with cover, creation time, ordering, type and
 * status.
 */
package com.fenrevel.market.bean.game;

import com.fenrevel.market.bean.BaseBean;

public class GameCommend extends BaseBean {
    public int type = 0;

    public String coverImage = "";
    public long createTime = 0;

    public int gameId = 0;
    public int id = 0;
    public int ordering = 0;
    public String status = "";
}
