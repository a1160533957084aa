/*
 * Holds a video plate item's fields; videoType 0 marks a category entry and 1 a single video,
 * which isCategory checks.
 */
package com.fenrevel.market.bean.home;

public class HomeVideoItemInfoBean {
    public static final int VIDEO_TYPE_CATEGORY = 0;
    public static final int VIDEO_TYPE_VIDEO = 1;

    public int id;
    public int videoType;
    public int objectId;

    public String title;
    public String videoDesc;
    public String bgPictureUrl;

    public boolean isCategory() {
        return videoType == VIDEO_TYPE_CATEGORY;
    }
}
