package com.fenrevel.market.contract.game;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.listener.BaseListView;

/**
 * List items are typed only as BaseBean; tags, ads and games each arrive through a separate
 * callback.
 */
public interface HomeTagView extends BaseListView<BaseBean> {

    void showTags(ArrayDataBean<GameTagInfo> arrayDataBean);

    void showAds(ArrayDataBean<AdItemBean> arrayDataBean);

    void showGames(ArrayDataBean<GameInfoAndTagBean> gameInfoAndTagBeanArrayDataBean);

    /**
     * Called once after the three data callbacks above, so the header sections refresh together.
     */
    void refreshContent();
}
