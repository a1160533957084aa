/*
 * Requests a page of AdItemBean entries chosen by a code string, which setCode writes into the
 * inherited requestBean. The page requests below pass several of the public constants here as that
 * code.
 */
package com.fenrevel.market.ad;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.network.PageRequest;

public class AdByCodeRequest extends PageRequest<AdItemBean> {

    public static final String HOME_TOP_CAROUSEL = "home-top-carousel";
    public static final String GAME_AD_CAROUSEL = "game-ad-carousel";

    public static final String HOT_TAGS = "hot-tags";
    public static final String HOME_GAME_TAGS = "home-game-tags";

    public static final String HOME_TOP_APP = "home-top-app";

    public static final String GAME_PUBLISHERS = "game-publishers";
    public static final String GAME_FEATURE_CATEGORY = "game-feature-category";
    public static final String GIFT_CENTER_HEADER = "gift-center-header";

    /**
     * Returns this so calls can be chained. The value is stored without being checked against the
     * constants above, so any string, null included, is passed through as given.
     */
    public AdByCodeRequest setCode(String code) {
        requestBean.code = code;
        return this;
    }

    @Override
    protected String getPath() {
        return "content/ad/getPageByCode";
    }
}
