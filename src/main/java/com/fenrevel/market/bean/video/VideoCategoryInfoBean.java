package com.fenrevel.market.bean.video;

import android.text.TextUtils;

/**
 * A video category: its id, its game, and the paging of its video list. ownType names whose
 * videos the list holds.
 */
public class VideoCategoryInfoBean {
    public static final String OWN_TYPE_DAY_SELECTION = "daySelection";

    public int id;
    public int gameId;
    public String gameName;
    public String gameIcon;
    public int page;
    public int totalPage;
    public int totalCount;
    public String ownType;

    public String getIcon() {
        return gameIcon;
    }

    /**
     * True for the daily selection list.
     */
    public boolean isDaySelection() {
        return TextUtils.equals(OWN_TYPE_DAY_SELECTION, ownType);
    }
}
