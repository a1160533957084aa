/*
 * Builds the home tab's first screen from one home-page request and pages further recommended
 * games with area-game requests. The first load turns each present section into one item tagged
 * with a view type and interleaves these with recommend entries. Paging counts come from the
 * recommend section, so loadPage continues that list. Both paths hand their result to the shared
 * listCallback from ListPresenter, which owns the list state. The refresh and load-more hooks open
 * search and report tracking events rather than reloading.
 */
package com.fenrevel.market.home2;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.data.HomeDataBean;
import com.fenrevel.market.bean.home.HomeRecommendBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.keyword.HotKeywordListView;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.game.AreaGameRequest;
import com.fenrevel.market.page.HomePageRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.tracking.HomeEventGroups;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends ListPresenter<HotKeywordListView, BaseBean> {

    /**
     * View-type tags set on section items so the list can choose a layout; the constants are fixed
     * at 0 to 4.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FIRST_AD = 1;
    public static final int TYPE_TODAY_TOP = 2;
    public static final int TYPE_EDITOR = 3;
    public static final int TYPE_TOPIC = 4;

    @Override
    public void load() {
        // One request returns every home section at once; each section is added only when
        // hasArrayData accepts it.
        sendRequest(new HomePageRequest(), new ResponseCallback<HomeDataBean>() {
            @Override
            public void onSuccess(EntityResponseBean<HomeDataBean> entity) {
                super.onSuccess(entity);
                // Interleaves the home sections with entries taken from the recommend list
                List<BaseBean> data = new ArrayList<>();
                if (hasArrayData(entity.data.mFirstAdItemBean)) {
                    BaseBean item = entity.data.mFirstAdItemBean.data;
                    item.setViewType(TYPE_FIRST_AD);
                    data.add(item);
                }
                if (hasArrayData(entity.data.mTodayTopBean)) {
                    BaseBean item = entity.data.mTodayTopBean.data;
                    item.setViewType(TYPE_TODAY_TOP);
                    data.add(item);
                }
                if (hasArrayData(entity.data.mHomeRecommendBean)) {
                    // remove(0) takes the first recommend entry out of the list, so the addAll
                    // below does not repeat it.
                    data.add(entity.data.mHomeRecommendBean.data.list.remove(0));
                }
                if (hasArrayData(entity.data.mEditorRecommendBean)) {
                    BaseBean editorItem = entity.data.mEditorRecommendBean.data;
                    editorItem.setViewType(TYPE_EDITOR);
                    data.add(editorItem);
                }
                // A second recommend entry goes between the editor and topic sections only when
                // both the editor and recommend sections are present. With every section present
                // and recommend entries r1 to r4, the order is first ad, today top, r1, editor,
                // r2, topic, r3, r4.
                if (hasArrayData(entity.data.mEditorRecommendBean) && hasArrayData(entity.data.mHomeRecommendBean)) {
                    data.add(entity.data.mHomeRecommendBean.data.list.remove(0));
                }
                if (hasArrayData(entity.data.mTopicCompanyBean)) {
                    BaseBean item = entity.data.mTopicCompanyBean.data;
                    item.setViewType(TYPE_TOPIC);
                    data.add(item);
                }
                // Whatever remains in the recommend list after the removals above is appended in
                // its existing order, without a view type being set.
                if (hasArrayData(entity.data.mHomeRecommendBean)) {
                    data.addAll(entity.data.mHomeRecommendBean.data.list);
                }

                // Current page, total page and total count come from the recommend section, not
                // from the combined list, so the next loadPage request continues that paging.
                listCallback.onSuccess(new EntityResponseBean.Builder().setCurrentPage(entity.data.mHomeRecommendBean.data.currentPage).setTotalPage(entity.data.mHomeRecommendBean.data.totalPage).setTotalCount(entity.data.mHomeRecommendBean.data.totalCount).addAll(data).build());
            }

            @Override
            public void onFailure(EntityResponseBean<HomeDataBean> entity) {
                super.onFailure(entity);
                // The failure passes an empty response to the list callback, so it sees no data
                // and no paging values.
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }

            @Override
            public void onFinish(EntityResponseBean<HomeDataBean> entity) {
                // An empty response is passed here too; the list callback gets it after the
                // success or failure path.
                listCallback.onFinish(new EntityResponseBean.Builder().build());
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        // Each later page asks the area-game endpoint for the hot-game-recommend code. The items
        // are added without a view type, as at the end of the first load.
        AreaGameRequest request = new AreaGameRequest();
        request.setCode("hot-game-recommend");
        request.setPage(page);
        sendRequest(request, new ResponseCallback<ArrayDataBean<HomeRecommendBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<HomeRecommendBean>> entity) {
                super.onSuccess(entity);
                listCallback.onSuccess(new EntityResponseBean.Builder().setCurrentPage(entity.data.currentPage).setTotalPage(entity.data.totalPage).setTotalCount(entity.data.totalCount).addAll(entity.data.list).build());
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<HomeRecommendBean>> entity) {
                super.onFailure(entity);
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }

    @Override
    public String getEventId() {
        // Index 0 of the home-tab arrays belongs to this tab; HotGamePresenter uses index 3 of the
        // same arrays.
        return HomeEventGroups.homeTabIds[0];
    }

    /**
     * Despite the name, this opens the search screen and reports a search-click event; it does not
     * reload the feed.
     */
    public void onRefresh() {
        GameNavigator.openSearch(activity);
        reportEvent(HomeEventGroups.searchClickEvents[0]);
    }

    /**
     * Only reports a tracking event; no page is requested here.
     */
    public void onLoadMore() {
        reportEvent(HomeEventGroups.searchDownloadEvents[0]);
    }
}
