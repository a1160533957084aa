/*
 * Holds one carousel entry's fields: a creation timestamp, name, package name, banner and numeric
 * game id.
 */
package com.fenrevel.market.bean.game.speed;

import com.fenrevel.market.bean.BaseBean;

public class GameSpeedRecommendCarouselItemBean extends BaseBean {
    public long createTime;
    public String name;
    public String packageName;
    public String banner;
    public int gameId;
}
