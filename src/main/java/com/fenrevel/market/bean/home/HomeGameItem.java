/*
 * Pairs a game tag with a home recommend bean for one game row.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.game.tag.GameTagInfo;

public class HomeGameItem {
    public GameTagInfo gameTag;
    public HomeRecommendBean gameInfo;
}
