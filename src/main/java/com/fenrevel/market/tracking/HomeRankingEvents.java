/*
 * Defines the home ranking tab's event names under the home_ranking ID. They fall into the hot and
 * new lists, and each list has a list name plus a download name and a click name.
 */
package com.fenrevel.market.tracking;

public class HomeRankingEvents extends BaseEventNames {

    public static final String EVENT_ID = "home_ranking";

    public static final String rankingRoot = join(homeLabel, rankingLabel);

    public static final String rankingSearchClick = join(rankingRoot, searchLabel, clickLabel);

    public static final String rankingSearchDownload = join(rankingRoot, searchLabel, downloadLabel);

    public static final String rankingListHot = join(rankingRoot, listLabel, hotLabel);

    /**
     * Concatenating 游戏 with the action keeps the two as one segment: 首页_排行_列表_热门_游戏下载.
     */
    public static final String rankingListHotDownload = join(rankingRoot, listLabel, hotLabel, "游戏" + downloadLabel);

    public static final String rankingListHotClick = join(rankingRoot, listLabel, hotLabel, "游戏" + clickLabel);

    public static final String rankingListNew = join(rankingRoot, listLabel, NEW);

    public static final String rankingListNewDownload = join(rankingRoot, listLabel, NEW, "游戏" + downloadLabel);

    public static final String rankingListNewClick = join(rankingRoot, listLabel, NEW, "游戏" + clickLabel);

}
