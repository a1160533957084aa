/*
 * Adds pictures, tab values and two int counters to GameInfoAndTagBean.
 */
package com.fenrevel.market.bean.game;

import java.util.ArrayList;
import java.util.List;

public class GameDetailBean extends GameInfoAndTagBean{
    public List<GamePictureBean> pictures = new ArrayList<>();
    public GameDetailTabBean tabs = new GameDetailTabBean();

    public int hopingCount = 0;
    public int hasSave = 0;

    /**
     * Only the value 1 counts as saved, so 0, 2 or -1 all return false.
     */
    public boolean isHasSave() {
        return 1 == hasSave;
    }
}
