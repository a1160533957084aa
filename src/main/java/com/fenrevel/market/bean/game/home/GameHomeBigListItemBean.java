/*
 * One large-picture card: server item data plus a title layout.
 */
package com.fenrevel.market.bean.game.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.CustomPlateItemBean;

import util.PositionedLayout;

public class GameHomeBigListItemBean extends BaseBean {

    public CustomPlateItemBean customPlateItem;

    /**
     * serialize = false keeps this layout object out of fastjson output.
     */
    @JSONField(serialize = false)
    public PositionedLayout mTitleLayout;
}
