package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;

/**
 * One game of the home feed (and of the area / publisher / followed game lists). The rows bind
 * it as a GameInfoAndTagBean (game, tags, category, publisher); the feed row also reads
 * game.banner and game.video for its cover.
 */
public class HomeRecommendBean extends GameInfoAndTagBean {
}
