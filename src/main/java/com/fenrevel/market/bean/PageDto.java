/*
 * Plain holder of three int paging counters, each zero until set.
 */
package com.fenrevel.market.bean;

public class PageDto {
    public int currentNewPage;
    public int totalNewCount;
    public int totalNewPage;
}
