/*
 * Lists exchange records, fetching each page with a GetHistoryOrderRequest and sending the result
 * to listCallback.
 */
package com.fenrevel.market.store;

import com.fenrevel.market.api.store.GetHistoryOrderRequest;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.StoreExchangeRecordItemBean;
import com.fenrevel.market.presenter.store.StoreExchangeRecordView;
import com.fenrevel.market.presenter.tab.ListPresenter;

public class ExchangeRecordFragment extends ListPresenter<StoreExchangeRecordView, StoreExchangeRecordItemBean> {

    @Override
    protected void loadPage(int page) {
        final GetHistoryOrderRequest request = new GetHistoryOrderRequest();
        request.setPage(page);
        sendRequest(request, listCallback);
    }

    @Override
    protected boolean needsUpload() {
        return false;
    }

    @Override
    protected void onUpload() {
        // Feeds listCallback a list built locally by StoreExchangeRecordItemBean rather than the
        // result of a request.
        super.onUpload();
        listCallback.onSuccess(new EntityResponseBean.Builder()
                .setList(StoreExchangeRecordItemBean.buildStoreExchangeRecordItemBean())
                .build());
    }
}
