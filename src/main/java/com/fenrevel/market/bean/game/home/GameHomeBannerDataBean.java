/*
 * Game home banner section: a list of banner items and the HomeTitleBean heading the plate.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.List;

public class GameHomeBannerDataBean extends BaseBean {

    public List<GameHomeBannerItemBean> appCustomPlateItemDtoList;

    public HomeTitleBean customPlate;
}
