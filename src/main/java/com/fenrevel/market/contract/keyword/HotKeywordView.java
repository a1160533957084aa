/*
 * Hot keyword page that has pager and scroll callbacks and receives the list of hot keyword beans
 * to show.
 */
package com.fenrevel.market.contract.keyword;

import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.listener.BasePageView;

import java.util.List;

public interface HotKeywordView extends BasePageView {
    void showKeywords(List<GameSearchHotKeywordBean> hotKeywordBeans);
}
