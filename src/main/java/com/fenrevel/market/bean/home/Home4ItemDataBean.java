/*
 * Holds two card lists, one of fixed recommend items and one of custom plate items.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.CustomPlateItemBean;

import java.util.ArrayList;
import java.util.List;

public class Home4ItemDataBean {
    public List<Home4ItemRecommendBean> fixedIndexNavcardList;
    public List<CustomPlateItemBean> customIndexNavcardList;

    /**
     * Both lists start empty rather than null, so they can be iterated right after construction.
     */
    public Home4ItemDataBean() {
        fixedIndexNavcardList = new ArrayList<>();
        customIndexNavcardList = new ArrayList<>();
    }
}
