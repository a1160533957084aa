/*
 * Builds the search results for a keyword as one mixed list: tag beans first, then a more-tags row
 * while further tag pages exist, then all games loaded so far. load fetches the first games page
 * and the tags together, loadMoreTags fetches the next tag page, and loadPage fetches further
 * games pages. Tags accumulate in historyItems and games in resultItems, so showTags can emit the
 * whole combined list again, while loadPage emits only the new page's games. setKeyword must be
 * called before loading, or an empty keyword is sent.
 */
package com.fenrevel.market.game.search2;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.data.GameSearchDataBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.search.GameSearchTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.game.search.GameSearch;
import com.fenrevel.market.network.api.game.search.TagSearch;
import com.fenrevel.market.page.GameSearchPageRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.search.SearchHistoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索游戏结果
 */
public class SearchResultPresenter extends ListPresenter<SearchHistoryView, BaseBean> {

    private String keyword = "";
    /**
     * Holds the tag beans. It grows with each tag page and is reset only by load.
     */
    private List<BaseBean> historyItems = new ArrayList<>();
    private List<BaseBean> resultItems = new ArrayList<>();
    /**
     * A single shared BaseBean of type 2, placed between the tags and the games while tag pages
     * remain.
     */
    private BaseBean moreItem = new BaseBean(2);

    /**
     * The last tag page received, taken from the response, so that loadMoreTags asks for the page
     * after it.
     */
    private int pageIndex = 0;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load() {
        // Both lists are cleared so a new search starts empty; pageIndex is overwritten by the
        // first showTags call.
        historyItems.clear();
        resultItems.clear();
        GameSearchPageRequest requestBean = new GameSearchPageRequest();
        requestBean.setKeyword(keyword);
        sendRequest(requestBean, new ResponseCallback<GameSearchDataBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameSearchDataBean> responseBean) {
                super.onSuccess(responseBean);
                // appendGames runs first, so the games' currentPage and totalPage are stored
                // before showTags emits the list using them.
                appendGames(responseBean.data.mGameSearchResultListBean.data);
                showTags(responseBean.data.mGameSearchTagBean.data);
            }

            @Override
            public void onFailure(EntityResponseBean<GameSearchDataBean> responseBean) {
                listCallback.onFailure(new EntityResponseBean.Builder<BaseBean>().build());
            }
        });
    }

    public void loadMoreTags() {
        TagSearch requestBean = new TagSearch();
        requestBean.setPage(pageIndex + 1);
        requestBean.setName(keyword);

        sendRequest(requestBean, new ResponseCallback<ArrayDataBean<GameSearchTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<GameSearchTagBean>> responseBean) {
                super.onSuccess(responseBean);
                // New tags are added to historyItems and the full combined list is emitted again.
                // cancelled makes the list replace its rows instead of appending them, while the
                // games' page stays as it is; onDataFailed clears the flag after delivery.
                cancelled = true;
                showTags(responseBean.data);
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<GameSearchTagBean>> responseBean) {
                super.onFailure(responseBean);
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        GameSearch requestBean = new GameSearch();
        requestBean.setName(keyword);
        requestBean.setPage(page);

        sendRequest(requestBean, new ResponseCallback<ArrayDataBean<GameInfoAndTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> responseBean) {
                super.onSuccess(responseBean);
                // These games are also kept in resultItems, so a later showTags call includes
                // every games page loaded so far.
                appendGames(responseBean.data);

                List<BaseBean> list = new ArrayList<>();
                list.addAll(responseBean.data.list);
                listCallback.onSuccess(new EntityResponseBean.Builder<BaseBean>().setCurrentPage(getCurrentPage())
                        .setTotalPage(getTotalPage()).setList(list).build());
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> responseBean) {
                listCallback.onFailure(new EntityResponseBean.Builder<BaseBean>().setCurrentPage(getCurrentPage())
                        .setTotalPage(getTotalPage()).build());
            }
        });
    }


    private void showTags(ArrayDataBean<GameSearchTagBean> data) {
        pageIndex = data.currentPage;
        List<BaseBean> beans = new ArrayList<>();
        historyItems.addAll(data.list);
        beans.addAll(historyItems);
        // Example: tag page 1 of 3 with 5 tags and 10 games gives 5 tags, the more row and 10
        // games, which is 16 rows. If page 2 then adds 4 tags, the list has 20 rows. On page 3 of
        // 3 the more row is left out.
        if (data.currentPage < data.totalPage) {
            beans.add(moreItem);
        }
        beans.addAll(resultItems);
        listCallback.onSuccess(new EntityResponseBean.Builder<BaseBean>().setCurrentPage(getCurrentPage()).setTotalPage(getTotalPage()).setList(beans).build());
    }

    private void appendGames(ArrayDataBean<GameInfoAndTagBean> data) {
        resultItems.addAll(data.list);
        currentPage = data.currentPage;
        totalPage = data.totalPage;
    }
}
