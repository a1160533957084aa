/*
 * Loads one goods item by the "goods_id" argument and reports the response to the view, with
 * success and failure going to different view methods. It owns a StoreOrderHelper and forwards its
 * activity and view to it. This lets refreshOrder run the exchange flow for the same goods id and
 * close the screen once the payment result dialog is dismissed.
 */
package com.fenrevel.market.store;

import android.app.Activity;
import android.os.Bundle;

import com.fenrevel.market.api.store.GetGoodsDetailRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.store.StoreGoodsDataView;

public class GoodsDetailFragment extends UploadPresenter<StoreGoodsDataView> {

    /**
     * attach must be forwarded before refreshOrder, because the helper builds its dialogs and
     * loading from this activity.
     */
    StoreOrderHelper orderHelper = new StoreOrderHelper();

    private String goodsId;

    @Override
    public void attach(Activity act) {
        super.attach(act);
        orderHelper.attach(act);
    }

    @Override
    public void setModel(StoreGoodsDataView model) {
        super.setModel(model);
        orderHelper.setModel(model);
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        goodsId = bundle.getString("goods_id");
    }

    @Override
    public void load() {
        final GetGoodsDetailRequest request = new GetGoodsDetailRequest();
        request.setGoodsId(goodsId);
        sendRequest(request, new ResponseCallback<StoreGoodsItemBean>() {
            @Override
            public void onSuccess(EntityResponseBean<StoreGoodsItemBean> responseBean) {
                super.onSuccess(responseBean);
                model.onGoodsLoaded(responseBean);
            }

            @Override
            public void onFailure(EntityResponseBean<StoreGoodsItemBean> responseBean) {
                super.onFailure(responseBean);
                model.onGoodsDetailLoaded(responseBean);
            }
        });
    }

    public void refreshOrder() {
        // Passing true makes the helper finish the activity when the payment result dialog is
        // dismissed.
        orderHelper.startExchange(goodsId, true);
    }
}
