/*
 * Builds the home page from five sub-requests: two AdByCodeRequest and two AreaGameRequest
 * instances, told apart only by the codes they carry, plus an editor topic page. onPrepare records
 * each in its own field, and mergeSubResult uses those fields to put every result into the
 * matching HomeDataBean field. Because two pairs share a type, routing depends on the stored
 * references, not on the class of the request.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.HomeDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.ad.AdByCodeRequest;
import com.fenrevel.market.game.AreaGameRequest;
import com.fenrevel.market.network.api.game.recommend.EditorTopicPage;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class HomePageRequest extends CompositeRequest<HomeDataBean> {

    /**
     * Assigned only in onPrepare. carouselRequest and topicRequest are both AdByCodeRequest, so
     * only these references tell their results apart.
     */
    private AdByCodeRequest carouselRequest;
    private AreaGameRequest todayTopRequest;
    private EditorTopicPage editorRequest;
    private AdByCodeRequest topicRequest;
    private AreaGameRequest recommendRequest;

    @Override
    protected void onPrepare() {
        AdByCodeRequest carouselAdCodeRequest = new AdByCodeRequest();
        carouselAdCodeRequest.setCode(AdByCodeRequest.HOME_TOP_CAROUSEL);
        carouselAdCodeRequest.setPage(1);
        carouselAdCodeRequest.setPageSize(20);
        subRequests.add(carouselAdCodeRequest);
        carouselRequest = carouselAdCodeRequest;

        AreaGameRequest areaGame = new AreaGameRequest();
        // The literal code "today-best" selects the area list, and only the first page is
        // requested.
        areaGame.setCode("today-best");
        areaGame.setPage(1);
        subRequests.add(areaGame);
        todayTopRequest = areaGame;

        // The editor topics start at page 1, with no page size set here.
        EditorTopicPage editorTopicPage = new EditorTopicPage();
        editorTopicPage.setPage(1);
        subRequests.add(editorTopicPage);
        editorRequest = editorTopicPage;

        AdByCodeRequest topicAdCodeRequest = new AdByCodeRequest();
        // Unlike the carousel request, no page size is set, so only the page number is given for
        // the HOME_GAME_TAGS code.
        topicAdCodeRequest.setCode(AdByCodeRequest.HOME_GAME_TAGS);
        topicAdCodeRequest.setPage(1);
        subRequests.add(topicAdCodeRequest);
        topicRequest = topicAdCodeRequest;

        AreaGameRequest recommendAreaGame = new AreaGameRequest();
        // A second AreaGameRequest, distinguished from todayTopRequest only by the code
        // "hot-game-recommend".
        recommendAreaGame.setCode("hot-game-recommend");
        recommendAreaGame.setPage(1);
        subRequests.add(recommendAreaGame);
        recommendRequest = recommendAreaGame;
    }

    @Override
    protected void handleSubResult(EntityResponseBean<HomeDataBean> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<HomeDataBean> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
        // The carousel ad goes to mFirstAdItemBean and the HOME_GAME_TAGS ad to mTopicCompanyBean.
        // today-best goes to mTodayTopBean, the editor topics to mEditorRecommendBean and
        // hot-game-recommend to mHomeRecommendBean.
        if (subRequest.equals(carouselRequest)) {
            mainResult.data.mFirstAdItemBean = subResult;
        } else if (subRequest.equals(todayTopRequest)) {
            mainResult.data.mTodayTopBean = subResult;
        } else if (subRequest.equals(editorRequest)) {
            mainResult.data.mEditorRecommendBean = subResult;
        } else if (subRequest.equals(topicRequest)) {
            mainResult.data.mTopicCompanyBean = subResult;
        } else if (subRequest.equals(recommendRequest)) {
            mainResult.data.mHomeRecommendBean = subResult;
        }
    }
}
