/*
 * Defines the search page event names under the search_game ID, each prefixed by searchGameRoot,
 * which is 搜索_游戏; the hot search name, for example, is 搜索_游戏_热门搜索.
 */
package com.fenrevel.market.tracking;

/**
 * 与游戏搜索相关的事件的ID
 */
public class SearchGameEvents extends BaseEventNames {

	public static final String EVENT_ID = "search_game";

	/**
	 * Private, so other classes cannot read it even though every public name here is built from
	 * it.
	 */
	private static final String searchGameRoot = join(searchLabel, gameLabel);

	/**
	 * 搜索页游戏搜索游戏热门搜索事件
	 */
	public static final String hotSearch = join(searchGameRoot, hotLabel + searchLabel);

	/**
	 * 搜索页游戏搜索游戏搜索结果事件
	 */
	public static final String searchResult = join(searchGameRoot, searchLabel + resultLabel);

	/**
	 * 搜索页游戏搜索游戏列表点击事件
	 */
	public static final String searchListClick = join(searchGameRoot, listLabel, clickLabel);

	/**
	 * 搜索页游戏搜索列表的下载事件
	 */
	public static final String searchListDownload = join(searchGameRoot, listLabel, downloadLabel);
}
