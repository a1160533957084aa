/*
 * Defines the home recommend tab's event names under the home_recommend ID. main prints the root
 * and both search names as a quick check.
 */
package com.fenrevel.market.tracking;

public class HomeRecommendEvents extends BaseEventNames {

    public static final String EVENT_ID = "home_recommend";

    public static final String recommendRoot = join(homeLabel, recommendLabel);

    /**
     * These three spell out homeLabel and recommendLabel instead of using recommendRoot, but join
     * gives the same prefix, for example 首页_推荐_今日最佳_点击.
     */
    public static final String recommendMain = join(homeLabel, recommendLabel, "主打");
    public static final String recommendTodayClick = join(homeLabel, recommendLabel, "今日最佳", clickLabel);
    public static final String recommendTodayDownload = join(homeLabel, recommendLabel, "今日最佳", downloadLabel);

    public static final String recommendSearchClick = join(recommendRoot, searchLabel, clickLabel);

    public static final String recommendSearchDownload = join(recommendRoot, searchLabel, downloadLabel);

    /**
     * The list names have no game segment: 首页_推荐_列表_点击.
     */
    public static final String recommendListClick = join(recommendRoot, listLabel, clickLabel);

    public static final String recommendListDownload = join(recommendRoot, listLabel, downloadLabel);

    public static void main(String[] args) {

        System.out.println(HomeRecommendEvents.recommendRoot);
        System.out.println(HomeRecommendEvents.recommendSearchClick);
        System.out.println(HomeRecommendEvents.recommendSearchDownload);
    }
}
