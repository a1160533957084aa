/*
 * Holds the GameTagInfo list for the home tag navigation cards.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.game.tag.GameTagInfo;

import java.util.List;

public class GameHomeTagListData {

    public List<GameTagInfo> fixedIndexNavcardList;

}
