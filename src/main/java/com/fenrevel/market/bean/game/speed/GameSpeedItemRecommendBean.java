/*
 * Pairs a game's info with one carousel entry, so a single recommended item carries both the game
 * and its banner data.
 */
package com.fenrevel.market.bean.game.speed;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfo;

public class GameSpeedItemRecommendBean extends BaseBean {
    public GameInfo gameInfo;
    public GameSpeedRecommendCarouselItemBean item;
}
