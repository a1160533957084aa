/*
 * Pages score change records from the server, sending one GetScoreChangeRecordRequest per page
 * through listCallback. onUpload instead feeds a locally built list to the same callback, and
 * needsUpload returns false.
 */
package com.fenrevel.market.welfare;

import com.fenrevel.market.bean.gift.ConsumptionDetailItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.api.store.GetScoreChangeRecordRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.gift.ConsumptionView;

public class ConsumptionDetailPresenter extends ListPresenter<ConsumptionView, ConsumptionDetailItemBean> {
    @Override
    protected void loadPage(int page) {
        GetScoreChangeRecordRequest request = new GetScoreChangeRecordRequest();
        request.setPage(page);
        sendRequest(request, listCallback);
    }

    @Override
    protected void onUpload() {
        super.onUpload();
        // This list comes from ConsumptionDetailItemBean's own builder rather than from a request.
        listCallback.onSuccess(new EntityResponseBean.Builder().setList(ConsumptionDetailItemBean.buildConsumptionDetailItemBeanList()).build());
    }

    @Override
    protected boolean needsUpload() {
        return false;
    }
}
