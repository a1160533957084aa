/*
 * Builds the search landing page from two sub-requests, a hot keyword list and the HOT_TAGS ad
 * code. onPrepare creates and records both, and mergeSubResult stores each result in the
 * GameSearchRecommendData field whose stored request it matches.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.GameSearchRecommendData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.ad.AdByCodeRequest;
import com.fenrevel.market.network.api.game.search.HotKeywordList;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class GameSearchRecommendPageRequest extends CompositeRequest<GameSearchRecommendData> {

    private HotKeywordList hotKeyRequest;
    private AdByCodeRequest hotTagRequest;

    @Override
    protected void onPrepare() {
        // Sent with no parameters.
        HotKeywordList hotKeywordList = new HotKeywordList();
        subRequests.add(hotKeywordList);
        hotKeyRequest = hotKeywordList;

        AdByCodeRequest adByCodeRequest = new AdByCodeRequest();
        // The tags come through the ad-by-code path: the first page of the HOT_TAGS code, with up
        // to 20 items.
        adByCodeRequest.setCode(AdByCodeRequest.HOT_TAGS);
        adByCodeRequest.setPage(1);
        adByCodeRequest.setPageSize(20);
        subRequests.add(adByCodeRequest);
        hotTagRequest = adByCodeRequest;
    }

    @Override
    protected void handleSubResult(EntityResponseBean<GameSearchRecommendData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<GameSearchRecommendData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
        // The keyword list result goes to mHotKeyResponseBean and the tag result to
        // mHotTagResponseBean. A sub-request matching neither field changes nothing.
        if (subRequest.equals(hotKeyRequest)) {
            mainResult.data.mHotKeyResponseBean = subResult;
        } else if (subRequest.equals(hotTagRequest)) {
            mainResult.data.mHotTagResponseBean = subResult;
        }
    }
}
