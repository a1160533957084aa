/*
 * Ranking list that shows the first three games of each new data set in a header view and the rest
 * in the list below. setupRecyclerView inflates and attaches the header, and onDataReplacing then
 * binds up to three items from the front of each list into header slots 0 to 2. The adapter gets
 * offset 3 and rank display enabled through the overridden hooks. setupRecyclerView must run
 * before any data arrives, since onDataReplacing uses rankingHeader.
 */
package com.fenrevel.market.game.fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.home2.HomeFeedPresenter;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.game.ranking.HomeRankingHeaderLayout;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import java.util.List;

public class GameRankItemFragment extends GameListBaseFragment<HomeFeedPresenter> {
    private HomeRankingHeaderLayout rankingHeader;

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        rankingHeader = (HomeRankingHeaderLayout) ViewUtils.inflateView(activity, R.layout.fragment_home_ranking_list_item_top);
        recyclerView.addHeaderView(rankingHeader);
        recyclerView.setHeaderDividerEnabled(false);
    }

    @Override
    protected void onDataReplacing(List<GameInfoAndTagBean> newData) {
        // The first three items are moved out of the list into the ranking header.
        int topCount = Math.min(newData.size(), 3);
        // Each remove(0) shifts the list, so index 0 is always the next top item. With 5 items,
        // slots 0 to 2 get the first three and 2 rows remain; with 2 items only slots 0 and 1 are
        // bound. newData is changed in place, so it must be a mutable list.
        if (topCount >= 1) rankingHeader.bindItem(newData.remove(0), 0);
        if (topCount >= 2) rankingHeader.bindItem(newData.remove(0), 1);
        if (topCount >= 3) rankingHeader.bindItem(newData.remove(0), 2);
    }

    @Override
    protected void refreshEmptyState() {
        // The presenter's total count decides, not the list size. A ranking of exactly three games
        // leaves the list empty, yet it still hides the loading state instead of showing empty.
        if (presenter.getTotalCount() > 0) {
            hideLoading();
        } else {
            showEmpty("");
        }
    }

    @Override
    protected String getName() {
        return "GameRankItemFragment";
    }

    @Override
    public int getOffset() {
        return 3;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.layout_recycleview_pull;
    }

    @Override
    public boolean hasHeaderView() {
        return true;
    }
}
