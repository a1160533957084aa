/*
 * Selected-category section: a GameHomeSelectItemBean list, each wrapping one GameTagInfo, plus
 * the plate's HomeTitleBean heading.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.List;

public class GameHomeSelectDataBean extends BaseBean {

    public List<GameHomeSelectItemBean> appCustomPlateItemDtoList;

    public HomeTitleBean customPlate;

}
