/*
 * Holds one subject plate's title data and its list of topic entries.
 */
package com.fenrevel.market.bean.home;

import java.util.List;

public class HomeSubjectDataBean {
    public HomeTitleBean customPlate;
    public List<HomeSubjectItemBean> appCustomPlateItemDtoList;
}
