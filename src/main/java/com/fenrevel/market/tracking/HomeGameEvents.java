/*
 * Defines the home game tab's event names under the home_game ID. Most of them extend gameRoot
 * with further segments through join, and main prints three of them to standard output.
 */
package com.fenrevel.market.tracking;

/**
 * 首页下面的游戏页面的事件的类
 */
public class HomeGameEvents extends BaseEventNames {

	public static final String EVENT_ID = "home_game";

	/**
	 * gameRoot must stay declared above the fields built from it. Java rejects a forward reference
	 * by simple name in a static initializer, so moving it below them fails to compile.
	 */
	public static final String gameRoot = join(homeLabel, gameLabel);

	public static final String gameBanner = join(homeLabel, gameLabel, "banner");

	/**
	 * gameReserve and gameReserveList share the prefix 首页_游戏_预约, and the list name adds 列表.
	 */
	public static final String gameReserve = join(homeLabel, gameLabel, reserveLabel);

	public static final String gameTestList = join(homeLabel, gameLabel, testLabel, listLabel);

	public static final String gameReserveList = join(homeLabel, gameLabel, reserveLabel, listLabel);


	/**
	 * 首页游戏界面的搜索点击事件
	 */
	public static final String gameSearchClick = join(gameRoot, searchLabel, clickLabel);

	/**
	 * 首页游戏界面的搜索下载事件
	 */
	public static final String gameSearchDownload = join(gameRoot, searchLabel, downloadLabel);

	/**
	 * 首页游戏界面特色点击事件
	 */
	public static final String gameFeatureClick = join(gameRoot, featureLabel, clickLabel);

	/**
	 * 首页游戏界面标签列表更多的点击事件
	 */
	public static final String gameTagListMore = join(gameRoot, TAG, listLabel, moreLabel);

	/**
	 * 首页游戏界面标签列表游戏的下载事件
	 */
	public static final String gameTagListGameDownload = join(gameRoot, TAG, listLabel, "游戏" + downloadLabel);

	/**
	 * 首页游戏界面标签列表游戏的点击事件
	 */
	public static final String gameTagListGameClick = join(gameRoot, TAG, listLabel, "游戏" + clickLabel);

	/**
	 * 首页游戏界面玩家好评的下载事件
	 */
	public static final String gamePlayerReviewDownload = join(gameRoot, "玩家好评", downloadLabel);

	/**
	 * 首页游戏界面玩家好评的点击事件
	 */
	public static final String gamePlayerReviewClick = join(gameRoot, "玩家好评", clickLabel);

	/**
	 * 首页游戏界面的特色事件的列表的下载事件
	 */
	public static final String gameFeatureListDownload = join(gameRoot, gameLabel, featureLabel, listLabel, downloadLabel);

	/**
	 * 首页游戏界面的特色事件的列表的点击事件
	 */
	public static final String gameFeatureListClick = join(gameRoot, gameLabel, featureLabel, listLabel, clickLabel);

	/**
	 * Prints 首页_游戏, 首页_游戏_搜索_点击 and 首页_游戏_搜索_下载, one per line, so the joined results can be
	 * checked.
	 */
	public static void main(String[] args) {
		System.out.println(HomeGameEvents.gameRoot);
		System.out.println(HomeGameEvents.gameSearchClick);
		System.out.println(HomeGameEvents.gameSearchDownload);
	}
}
