/*
 * Builds a paged request for the list of hot search words, typed as GameSearchHotKeywordBean.
 */
package com.fenrevel.market.network.api.game.search;

import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.network.PageRequest;

public class HotKeywordList extends PageRequest<GameSearchHotKeywordBean> {

    @Override
    protected String getPath() {
        return "game/hotword/getList";
    }

}
