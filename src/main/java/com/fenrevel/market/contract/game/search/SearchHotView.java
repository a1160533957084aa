/*
 * Hot search view that receives keyword beans and ad items separately and handles taps on keywords
 * laid out in a FlowLayout.
 */
package com.fenrevel.market.contract.game.search;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.widget.gridview.FlowLayout;

import java.util.List;

public interface SearchHotView extends BaseView, FlowLayout.OnItemClickListener<GameSearchHotKeywordBean> {

    void showHotKeywords(List<GameSearchHotKeywordBean> hotKeywordBeans);

    void showAds(List<AdItemBean> adItemBeans);
}
