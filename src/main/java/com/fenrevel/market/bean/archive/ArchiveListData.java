/*
 * Extends the game info and tag bean with that game's save records, as a list that starts empty
 * rather than null.
 */
package com.fenrevel.market.bean.archive;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 存档游戏类
 */

public class ArchiveListData extends GameInfoAndTagBean {

    public List<ArchiveBean> saveRecords = new ArrayList<>();

    public ArchiveListData() {
    }
}
