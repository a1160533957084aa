package com.fenrevel.market.bean;

/**
 * 自定义的板块
 */
public class CustomPlateItemBean {

    /**
     * descr : 合区
     * id : 1
     * link : 合区
     * moduleType : 0
     * moduleVar : 1
     * objectId : 1
     * tagName : 游戏
     * title :
     */

    public String descr;
    public int id;
    public String link;
    /**
     * moduleType and moduleVar are strings even though the sample above shows numeric values.
     */
    public String moduleType;
    public String moduleVar;
    public int objectId;
    public String pictureUrl;
    public String tagName;
    public String title;

}
