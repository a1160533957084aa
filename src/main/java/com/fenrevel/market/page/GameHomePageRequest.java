/*
 * Assembles the game home page from five sub-requests that onPrepare creates with fixed settings,
 * adds to the inherited subRequests list and records in fields. mergeSubResult then compares each
 * finished sub-request with those fields and stores its result in the matching GameHomeData field.
 * The caller supplies no input, so each onPrepare call builds the same set of requests.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.GameHomeData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.ad.AdByCodeRequest;
import com.fenrevel.market.game.AreaGameRequest;
import com.fenrevel.market.game.HotGameCommentRequest;
import com.fenrevel.market.network.api.game.category.RecommendGames;
import com.fenrevel.market.network.api.game.category.TagList;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class GameHomePageRequest extends CompositeRequest<GameHomeData> {

    /**
     * Each field is assigned only in onPrepare and used only as a key when mergeSubResult matches
     * a finished sub-request.
     */
    private TagList tagRequest;
    private AdByCodeRequest adRequest;
    private AreaGameRequest reverseRequest;
    private HotGameCommentRequest commentRequest;
    private RecommendGames listRequest;

    @Override
    protected void onPrepare() {
        TagList tagListRequest = new TagList();
        // Asks for up to 24 tags in a single page.
        tagListRequest.setPageSize(24);
        subRequests.add(tagListRequest);
        tagRequest = tagListRequest;

        AdByCodeRequest adByCodeRequest = new AdByCodeRequest();
        adByCodeRequest.setCode(AdByCodeRequest.GAME_AD_CAROUSEL);
        // Requests the first page of the game ad carousel code, with up to 20 items.
        adByCodeRequest.setPage(1);
        adByCodeRequest.setPageSize(20);
        subRequests.add(adByCodeRequest);
        adRequest = adByCodeRequest;

        AreaGameRequest reverseBookingRequest = new AreaGameRequest();
        // The literal code "bespeak-game" selects the area list. Only page 1 is asked for, and no
        // page size is set here.
        reverseBookingRequest.setCode("bespeak-game");
        reverseBookingRequest.setPage(1);
        subRequests.add(reverseBookingRequest);
        reverseRequest = reverseBookingRequest;

        // Sent with no parameters at all.
        HotGameCommentRequest hotCommentRequest = new HotGameCommentRequest();
        subRequests.add(hotCommentRequest);
        commentRequest = hotCommentRequest;

        RecommendGames recommendGames = new RecommendGames();
        // The recommended list always starts at page 1 here, and no page size is set.
        recommendGames.setPage(1);
        subRequests.add(recommendGames);
        listRequest = recommendGames;
    }

    @Override
    protected void handleSubResult(EntityResponseBean<GameHomeData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<GameHomeData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
        // Checks run in order and the first match wins. A sub-request that matches none of the
        // five fields leaves mainResult.data unchanged. The AreaGameRequest result lands in
        // mGameHomeReverseBean.
        if (subRequest.equals(tagRequest)) {
            mainResult.data.mGameHomeTagBean = subResult;
        } else if (subRequest.equals(adRequest)) {
            mainResult.data.mGameHomeAdBean = subResult;
        } else if (subRequest.equals(reverseRequest)) {
            mainResult.data.mGameHomeReverseBean = subResult;
        } else if (subRequest.equals(commentRequest)) {
            mainResult.data.mGameHomeCommentItemBean = subResult;
        } else if (subRequest.equals(listRequest)) {
            mainResult.data.mGameHomeListBean = subResult;
        }
    }
}
