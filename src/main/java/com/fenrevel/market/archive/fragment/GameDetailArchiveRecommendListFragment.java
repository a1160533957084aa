/*
 * Recommended archives on the game detail page. It holds the detail set by the parent pager and
 * passes it to its ArchiveListLoader presenter on each loadData, after the base loading step. The
 * base ArchiveAdapter is used unchanged.
 */
package com.fenrevel.market.archive.fragment;

import com.fenrevel.market.archive3.ArchiveListLoader;
import com.fenrevel.market.bean.game.GameDetailBean;

/**
 * 描述 游戏详情页的  推荐云存档列表
 */
public class GameDetailArchiveRecommendListFragment extends ArchiveBaseListFragment<ArchiveListLoader> {

    /**
     * Null until setGameDetail is called. The parent pager sets it in initPages.
     */
    protected GameDetailBean gameDetail;

    @Override
    protected void loadData() {
        super.loadData();
        // Runs on every load, so the presenter always holds the current field value.
        presenter.setGameDetail(gameDetail);
    }

    @Override
    protected String getName() {
        return "GameDetailArchiveRecommendListFragment";
    }

    public void setGameDetail(GameDetailBean gameDetailBean) {
        this.gameDetail = gameDetailBean;
    }
}
