/*
 * Runs a keyword search as two sub-requests, a tag search and a game search, both given the same
 * keyword. onPrepare builds and records them, and mergeSubResult stores each result in the
 * matching GameSearchDataBean field by comparing against the recorded requests.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.GameSearchDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.api.game.search.GameSearch;
import com.fenrevel.market.network.api.game.search.TagSearch;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class GameSearchPageRequest extends CompositeRequest<GameSearchDataBean> {

    private TagSearch searchTagRequest;
    private GameSearch resultListRequest;

    /**
     * Set through setKeyword before onPrepare. It is copied unchanged into both searches, so a
     * null or empty keyword reaches both.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void onPrepare() {
        TagSearch tagSearch = new TagSearch();
        tagSearch.setName(keyword);
        subRequests.add(tagSearch);
        searchTagRequest = tagSearch;

        GameSearch gameSearch = new GameSearch();
        gameSearch.setName(keyword);
        subRequests.add(gameSearch);
        resultListRequest = gameSearch;
    }

    @Override
    protected void handleSubResult(EntityResponseBean<GameSearchDataBean> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<GameSearchDataBean> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
        // The tag search result goes to mGameSearchTagBean and the game search result to
        // mGameSearchResultListBean. Any other sub-request is ignored.
        if (subRequest.equals(searchTagRequest)) {
            mainResult.data.mGameSearchTagBean = subResult;
        } else if (subRequest.equals(resultListRequest)) {
            mainResult.data.mGameSearchResultListBean = subResult;
        }
    }
}
