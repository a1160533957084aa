/*
 * Loads the publisher entries of a publisher pager as ads under the fixed code "game-publishers".
 * It makes one request for page 1 with up to 100 items, then passes the whole response to the view
 * on success or failure.
 */
package com.fenrevel.market.gamepage.category;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.ad.AdByCodeRequest;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.contract.game.category.GamePublisherPagerView;

public class AdPublisherListPresenter extends TabPresenter<GamePublisherPagerView> {

    @Override
    public void load() {
        final AdByCodeRequest request = new AdByCodeRequest();
        request.setCode("game-publishers");
        request.setPage(1);
        // There is no further paging, so publishers beyond the first 100 are never requested.
        request.setPageSize(100);
        sendRequest(request, new ResponseCallback<ArrayDataBean<AdItemBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<AdItemBean>> data) {
                super.onSuccess(data);
                model.onAdsLoaded(data);
            }
            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<AdItemBean>> data) {
                super.onFailure(data);
                model.onAdsError(data);
            }
        });
    }

}
