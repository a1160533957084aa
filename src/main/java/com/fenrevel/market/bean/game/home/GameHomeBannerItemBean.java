/*
 * One banner entry, holding the CustomPlateItemBean that carries its content.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.CustomPlateItemBean;

public class GameHomeBannerItemBean extends BaseBean {

    public CustomPlateItemBean customPlateItem;
}
