/*
 * Collects per-tab root and search event names from the home event classes into arrays that
 * callers can index by tab position.
 */
package com.fenrevel.market.tracking;

public class HomeEventGroups {

	public static final String homeTag = "home";


	public static final String[] homeTabEvents = {

			HomeRecommendEvents.recommendRoot,
			HomeGameEvents.gameRoot,
			HomeSpeedEvents.speedRoot,
			HomeRankingEvents.rankingRoot,
			HomeManagerEvents.managerRoot

	};

	/**
	 * Positions match homeTabEvents: 0 recommend, 1 game, 2 speed (an empty string here), 3
	 * ranking. There is no manager entry.
	 */
	public static final String[] searchClickEvents = {

			HomeRecommendEvents.recommendSearchClick,
			HomeGameEvents.gameSearchClick,
			"",
			HomeRankingEvents.rankingSearchClick
	};

    public static final String[] searchDownloadEvents = {
            HomeRecommendEvents.recommendSearchDownload,
            HomeGameEvents.gameSearchDownload,
            "",
            HomeRankingEvents.rankingSearchDownload
    };

	public static final String[] homeTabIds = {

			HomeRecommendEvents.EVENT_ID,
			HomeGameEvents.EVENT_ID,
			HomeSpeedEvents.EVENT_ID,
			HomeRankingEvents.EVENT_ID

	};

}
