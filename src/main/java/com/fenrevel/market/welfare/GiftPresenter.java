/*
 * Loads a paged gift list for one category and hands gift actions to an inner GiftActionPresenter.
 * attach, setHandler, setModel and loadArguments are each forwarded to that helper after the base
 * call, so it shares this presenter's activity, handler, view and arguments. takeGift routes by
 * status through dispatchGift, while checkGift opens the detail dialog directly.
 */
package com.fenrevel.market.welfare;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.network.api.gift.GiftList;
import com.fenrevel.market.contract.gift.GiftView;

import java.util.List;

public class GiftPresenter extends GiftListPresenter<GiftView, GiftItemBean> {
    protected String category;
    protected GiftActionPresenter giftHandler = new GiftActionPresenter();

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        giftHandler.attach(activity);
    }

    @Override
    public void setHandler(Handler handler) {
        super.setHandler(handler);
        giftHandler.setHandler(handler);
    }

    @Override
    public void setModel(GiftView giftView) {
        super.setModel(giftView);
        giftHandler.setModel(giftView);
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        giftHandler.loadArguments(bundle);
    }

    public void setCategory(String str) {
        this.category = str;
    }

    @Override
    protected void loadPage(int i) {
        GiftList giftList = new GiftList();
        // The category string is sent as the game id; it stays null if setCategory was never
        // called.
        giftList.setGameId(this.category);
        giftList.setPage(i);
        sendRequest(giftList, this.listCallback);
    }

    public void takeGift(GiftItemBean giftItemBean) {
        giftHandler.dispatchGift(giftItemBean);
    }

    public void checkGift(GiftItemBean giftItemBean) {
        giftHandler.confirmGift(giftItemBean);
    }

    @Override
    public List<GiftItemBean> getGiftList() {
        // The view's own items are the list that gift events update in place.
        return model.getItems();
    }
}
