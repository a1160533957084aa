/*
 * Holds one plate's title data and its list of game-plus-comment items.
 */
package com.fenrevel.market.bean.home;

import java.util.List;

public class HomeAmwayDataBean {
    public HomeTitleBean customPlate;
    public List<HomeAmwayItemBean> appCustomPlateItemDtoList;
}
