/*
 * Holds only the id of the category a home video item belongs to.
 */
package com.fenrevel.market.bean.home;

public class HomeVideoItemCategoryBean {
    public int id;
}
