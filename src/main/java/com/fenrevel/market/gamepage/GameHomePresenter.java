/*
 * Drives the game home screen. load fetches one combined home payload, pushes its tags, ads and
 * featured games straight to the view, keeps its comment items in a praise card, and feeds the
 * payload's list section to the list callback as the first page. Later pages come from a
 * recommended-games request. When list data arrives in onDataLoaded, tag sections with no games
 * are removed and, on page 1, the praise card is inserted. load fills the praise card before it
 * calls the list callback, so the card is ready by the time that page is handled.
 */
package com.fenrevel.market.gamepage;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.data.GameHomeData;
import com.fenrevel.market.bean.game.GameGoodPraiseBean;
import com.fenrevel.market.bean.home.GameHomeTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.game.category.RecommendGames;
import com.fenrevel.market.page.GameHomePageRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeEventGroups;
import com.fenrevel.market.contract.game.HomeTagView;

import java.util.Iterator;

public class GameHomePresenter extends ListPresenter<HomeTagView, BaseBean> {
    public static final int INITIAL_PAGE = 0;
    /**
     * One praise card, reused across loads; its items are replaced only by a home load that
     * carries comment items, otherwise the previous ones stay.
     */
    private GameGoodPraiseBean praiseBean;

    public GameHomePresenter() {
        praiseBean = new GameGoodPraiseBean();
    }

    @Override
    public void load() {
        praiseBean.setViewType(0);

        sendRequest(new GameHomePageRequest(), new ResponseCallback<GameHomeData>() {
            @Override
            public void onSuccess(EntityResponseBean<GameHomeData> data) {
                super.onSuccess(data);
                // Each section is forwarded only when hasArrayData accepts it, so a missing
                // section leaves that part of the view as it was; refreshContent runs either way.
                if (hasArrayData(data.data.mGameHomeTagBean)) {
                    model.showTags(data.data.mGameHomeTagBean.data);
                }
                if (hasArrayData(data.data.mGameHomeAdBean)) {
                    model.showAds(data.data.mGameHomeAdBean.data);
                }
                if (hasArrayData(data.data.mGameHomeReverseBean)) {
                    model.showGames(data.data.mGameHomeReverseBean.data);
                }
                model.refreshContent();

                if (hasListData(data.data.mGameHomeCommentItemBean)) {
                    // Clearing before addAll replaces the earlier comment items instead of
                    // appending to them, so a reload does not duplicate them.
                    praiseBean.mPraiseBeanList.clear();
                    praiseBean.mPraiseBeanList.addAll(data.data.mGameHomeCommentItemBean.data);
                }

                // The home payload's list section is rebuilt into a normal page response so the
                // list handles it like a plain page request; this needs mGameHomeListBean and its
                // data to be present.
                listCallback.onSuccess(new EntityResponseBean.Builder()
                        .setCurrentPage(data.data.mGameHomeListBean.data.currentPage)
                        .setTotalPage(data.data.mGameHomeListBean.data.totalPage)
                        .setTotalCount(data.data.mGameHomeListBean.data.totalCount)
                        .addAll(data.data.mGameHomeListBean.data.list)
                        .build());
            }

            // An empty home reply still completes the list load, with an empty built response
            // rather than a failure.
            public void onEmpty(EntityResponseBean<GameHomeData> data) {
                listCallback.onSuccess(new EntityResponseBean.Builder().build());
            }

            @Override
            public void onFailure(EntityResponseBean<GameHomeData> data) {
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        final RecommendGames recommendGames = new RecommendGames();
        recommendGames.setPage(page);
        sendRequest(recommendGames, listCallback);
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<BaseBean>> data, boolean needRefresh) {
        // Drop tag sections without games
        Iterator<BaseBean> iterator = data.data.list.iterator();
        while (iterator.hasNext()) {
            // Every item is cast to GameHomeTagBean, so the praise card is added only after this
            // loop.
            GameHomeTagBean gameHomeTagBean = ((GameHomeTagBean) iterator.next());
            if (gameHomeTagBean.games.isEmpty()) {
                iterator.remove();
            }
        }
        // On the first page, the praise card goes in as the second item
        if ((data.data.currentPage == 1)
                && (data.data.list != null)
                && (!praiseBean.getPraiseBeanList().isEmpty())) {
            // Math.min keeps the index valid: with two or more items the card becomes the second,
            // with one item it goes after it at index 1, and with an empty list it lands at index
            // 0.
            data.data.list.add(Math.min(1, data.data.list.size()), praiseBean);
        }

        super.onDataLoaded(data, needRefresh);
    }

    @Override
    public String getEventId() {
        // Uses entry 1 of homeTabIds; the search events below are read at the same index.
        return HomeEventGroups.homeTabIds[1];
    }

    public void refreshHome() {
        // Opens the search screen, then records the search-click event at the same index 1.
        GameNavigator.openSearch(activity);
        reportEvent(HomeEventGroups.searchClickEvents[1]);
    }

    public void loadHomeTab() {
        // Only reports the search-download event at index 1; nothing is loaded.
        reportEvent(HomeEventGroups.searchDownloadEvents[1]);
    }
}
