/*
 * Presenter for the welfare gift screen. The first load fills the message banner, ads, type and
 * score filters and the first gift page from one request. Later pages come from the all-gifts
 * request filtered by the chosen type and score. Choosing a filter reloads from page 1. Gift
 * actions go to a GiftActionPresenter that receives the same activity, handler, view and arguments
 * through the overridden setup methods.
 */
package com.fenrevel.market.welfare;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fenrevel.market.bean.data.WelfareDataBean;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.bean.gift.WelfareTypeBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.gift.GiftActionListener;
import com.fenrevel.market.contract.gift.WelfareView;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.gift.AllGifts;
import com.fenrevel.market.page.WelfareDataTask;

import java.util.List;

public class WelfarePresenter extends GiftListPresenter<WelfareView, GiftItemBean> implements GiftActionListener {

    /**
     * Helper that performs the gift actions; every setup call below passes the same value to it,
     * so it acts on the same screen.
     */
    protected GiftActionPresenter giftHelper = new GiftActionPresenter();

    /**
     * Filters for loadPage. mType starts at 0 and typeScore at null until the user chooses a
     * filter.
     */
    private int mType;
    private String typeScore;

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        giftHelper.attach(activity);
    }

    @Override
    public void setHandler(Handler handler) {
        super.setHandler(handler);
        giftHelper.setHandler(handler);
    }

    @Override
    public void setModel(WelfareView model) {
        super.setModel(model);
        giftHelper.setModel(model);
    }

    @Override
    public void loadArguments(Bundle args) {
        super.loadArguments(args);
        giftHelper.loadArguments(args);
    }

    @Override
    public void load() {
        sendRequest(new WelfareDataTask(), new ResponseCallback<WelfareDataBean>() {
            @Override
            public void onSuccess(EntityResponseBean<WelfareDataBean> entity) {
                super.onSuccess(entity);
                // The exchange messages are joined with three tab characters into one scrolling
                // line of text.
                model.showMessage(TextUtils.join("\t\t\t", entity.data.mExchangeMsgResponseBean.data));
                model.showAdList(entity.data.mAdResponseBean.data);

                // The filter lists are built on the client, not taken from the response.
                model.showWelfareList(WelfareTypeBean.buildWelfareTypeChannelList());
                model.showWelfareRefresh(WelfareTypeBean.buildWelfareTypeScore());
                // The embedded gift page goes straight to the list callback as the first page.
                listCallback.onSuccess(entity.data.mGiftResponseBean);
            }

            @Override
            public void onFailure(EntityResponseBean<WelfareDataBean> entity) {
                super.onFailure(entity);
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        // Every page uses the current filters, so changing them without starting again at page 1
        // would mix results.
        AllGifts request = new AllGifts();
        request.setNeedScore(typeScore);
        request.setType(mType);
        request.setPage(page);
        sendRequest(request, listCallback);
    }

    public void addGift(GiftItemBean item) {
        // addGift sends the item to dispatchGift and removeGift sends it to confirmGift.
        giftHelper.dispatchGift(item);
    }

    public void removeGift(GiftItemBean item) {
        giftHelper.confirmGift(item);
    }

    @Override
    public void selectType(WelfareTypeBean bean) {
        // A new type resets the list to page 1 but keeps the chosen score filter.
        mType = bean.code;
        refresh();
    }

    @Override
    public void selectScore(WelfareTypeBean bean) {
        typeScore = bean.typeScore;
        refresh();
    }

    public void refresh() {
        // The loading indicator shows before the first page is requested again.
        showLoading();
        loadPage(1);
    }

    @Override
    public List<GiftItemBean> getGiftList() {
        // Returns the view's current items, so gift actions see what is on screen.
        return model.getItems();
    }

}
