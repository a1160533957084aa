/*
 * Holds one topic's id, view count, title, tag name and picture URL.
 */
package com.fenrevel.market.bean.home;

public class HomeSubjectItemTopicBean {
    public int id;
    public int viewCount;
    public String title;
    public String tagName;
    public String picUrl;
}
