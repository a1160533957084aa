/*
 * Lists the gifts the user has received, one page per loadPage call through the shared
 * listCallback. onUpload instead pushes ten locally built GiftItemBean samples straight into
 * listCallback.onSuccess, and needsUpload returns false.
 */
package com.fenrevel.market.presenter.profile;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.api.gift.MyReceivedGifts;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.presenter.gift.GiftListView;

import java.util.ArrayList;
import java.util.List;

public class GiftListPresenter extends ListPresenter<GiftListView, GiftItemBean> {
    @Override
    protected boolean needsUpload() {
        return false;
    }

    @Override
    protected void loadPage(int pageNum) {
        MyReceivedGifts request = new MyReceivedGifts();
        request.setPage(pageNum);
        sendRequest(request, listCallback);
    }

    @Override
    protected void onUpload() {
        List<GiftItemBean> data = new ArrayList<>();
        // Ten entries are added, each from a fresh buildGiftItemBean call.
        for (int i = 0; i < 10; i++)
            data.add(GiftItemBean.buildGiftItemBean());

        // Unlike the followed-games sample, this goes through listCallback.onSuccess, so the
        // list's normal success path handles it.
        listCallback.onSuccess(new EntityResponseBean.Builder().setList(data).build());
    }
}
