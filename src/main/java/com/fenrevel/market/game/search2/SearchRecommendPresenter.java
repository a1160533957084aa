/*
 * Each time load runs, after the base load, it sends one combined request for the search page's
 * hot keywords and ad entries. On success both lists are passed to the view; on failure the
 * response only reaches the base callback.
 */
package com.fenrevel.market.game.search2;

import com.fenrevel.market.bean.data.GameSearchRecommendData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.page.GameSearchRecommendPageRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.game.search.SearchHotView;

public class SearchRecommendPresenter extends UploadPresenter<SearchHotView> {
    @Override
    public void load() {
        super.load();
        GameSearchRecommendPageRequest requestBean = new GameSearchRecommendPageRequest();
        sendRequest(requestBean, new ResponseCallback<GameSearchRecommendData>() {
            @Override
            public void onSuccess(EntityResponseBean<GameSearchRecommendData> responseBean) {
                super.onSuccess(responseBean);
                // Both nested responses and their data must be non-null here; otherwise a
                // NullPointerException stops the rest of this callback.
                model.showHotKeywords(responseBean.data.mHotKeyResponseBean.data.list);
                model.showAds(responseBean.data.mHotTagResponseBean.data.list);

            }

            @Override
            public void onFailure(EntityResponseBean<GameSearchRecommendData> responseBean) {
                super.onFailure(responseBean);
            }
        });
    }
}
