/*
 * Holds one large-picture plate's title data and its list of entries.
 */
package com.fenrevel.market.bean.home;

import java.util.List;

public class HomeLargePicDataBean {
    public HomeTitleBean customPlate;
    public List<HomeLargeItemBean> appCustomPlateItemDtoList;
}
