/*
 * Category type holder whose constructor passes the id to the base class and always starts type at
 * "type_newest".
 */
package com.fenrevel.market.bean.game.speed;

import com.fenrevel.market.bean.BaseBean;

public class GameSpeedRecommendCategoryTypeBean extends BaseBean {
    public String type;

    public GameSpeedRecommendCategoryTypeBean(int id) {
        super(id);
        type = "type_newest";
    }
}
