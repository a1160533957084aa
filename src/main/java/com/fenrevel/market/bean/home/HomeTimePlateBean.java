/*
 * Holds a timeline entry's object id, online time text, tag name and name.
 */
package com.fenrevel.market.bean.home;

public class HomeTimePlateBean {
    public int objectId;
    public String onlineTime;
    public String tagName;
    public String name;
}
