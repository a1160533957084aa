/*
 * Plain holder for a category entry: an icon bound to the JSON key "icon", plus a game name and a
 * tag id and name.
 */
package com.fenrevel.market.bean.game.category;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;

public class GameCategoryCategoryBean extends BaseBean {
    @JSONField(name = "icon")
    public String icon = "";

    public String gameName;
    public int tagId;
    public String tagName;
}
