/*
 * Game detail screen contract where showDetail receives the GameDetailBean, and showRelatedGames
 * and showRecommendGames each receive a list of GameInfoAndTagBean for the related and recommended
 * sections.
 */
package com.fenrevel.market.contract.game.detail;

import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.contract.BaseView;

import java.util.List;

public interface GameDetailView extends BaseView {
    /**
     * 展示详情
     *
     * @param bean
     */
    void showDetail(GameDetailBean bean);

    /**
     * 相关游戏
     *
     * @param relatedBeans
     */
    void showRelatedGames(List<GameInfoAndTagBean> relatedBeans);

    /**
     * 推荐游戏
     *
     * @param recommendGame
     */
    void showRecommendGames(List<GameInfoAndTagBean> recommendGame);
}
