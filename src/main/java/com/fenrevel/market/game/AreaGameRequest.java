/*
 * Requests a page of HomeRecommendBean items from game/info/getAreaGame for the area key stored by
 * setCode; the string constants are the keys callers pass in.
 */
package com.fenrevel.market.game;

import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.network.PageRequest;

public class AreaGameRequest extends PageRequest<HomeRecommendBean> {

    // code
    public static final String HOT_GAME_RECOMMEND = "hot-game-recommend";
    public static final String GOOGLE_PLUG_IN = "google-plug-in";
    public static final String SOFT_RECOMMEND = "soft-recommend";// 软件推荐
    public static final String PART_GAME_HEAD_AD = "part-game-head-ad";// 头部banner
    public static final String NEW_GAME_DOWNLOAD_RANKING_LIST = "new-game-download-ranking-list";// 新游下载榜单
    public static final String DOWNLOAD_RANKING_LIST = "download-ranking-list";// 下载榜单
    public static final String TODAY_BEST = "today-best";// 今日精品
    public static final String SINGLE_GAME_RANKING_LIST = "single-game-ranking-list";// 单机榜
    public static final String ONLINE_GAME_RANKING_LIST = "online-game-ranking-list";// 网游榜
    public static final String BESPEAK_GAME_RANKING_LIST = "bespeak-game-ranking-list";// 预约榜
    public static final String BESPEAK_GAME = "bespeak-game";// 预约游戏

    /**
     * Writes the key into the shared requestBean, so call it before the request is sent; a
     * constant such as TODAY_BEST goes out unchanged as "today-best", and nothing here checks that
     * the value is one of the listed keys.
     */
    public void setCode(String code) {
        requestBean.code = code;
    }

    @Override
    protected String getPath() {
        return "game/info/getAreaGame";
    }
}
