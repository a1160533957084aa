/*
 * Holds one video plate's title data and its list of video entries.
 */
package com.fenrevel.market.bean.home;

import java.util.List;

public class HomeVideoDataBean {
    public HomeTitleBean customPlate;
    public List<HomeVideoItemBean> appCustomPlateItemDtoList;
}
