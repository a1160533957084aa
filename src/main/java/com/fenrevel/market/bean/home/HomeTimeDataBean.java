/*
 * Holds one timeline plate's title data and its list of timeline entries.
 */
package com.fenrevel.market.bean.home;

import java.util.List;

public class HomeTimeDataBean {
    public HomeTitleBean customPlate;
    public List<HomeTimeItemBean> appCustomPlateItemDtoList;
}
