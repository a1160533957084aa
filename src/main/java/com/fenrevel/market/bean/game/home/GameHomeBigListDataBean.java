/*
 * Horizontal large-picture card section: a GameHomeBigListItemBean list with the HomeTitleBean
 * heading for the plate.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.List;

public class GameHomeBigListDataBean extends BaseBean {

    public List<GameHomeBigListItemBean> appCustomPlateItemDtoList;

    public HomeTitleBean customPlate;

}
