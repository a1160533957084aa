package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag section of the game home: the tag and its recommended games.
 */
public class GameHomeTagBean extends BaseBean {
    public GameTagInfo gameTag = new GameTagInfo();
    public List<GameInfoAndTagBean> games = new ArrayList<>();

    /**
     * GameHomeAdapter keeps type 0 for the praise row and picks the tag layouts
     * fragment_game_home_item_1..5 by type, so a section reports the number of game slots it
     * fills, from 1 to 5.
     */
    @Override
    public int getViewType() {
        int size = games == null ? 0 : games.size();
        return Math.max(1, Math.min(5, size));
    }
}
