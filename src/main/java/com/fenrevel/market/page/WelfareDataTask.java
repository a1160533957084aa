/*
 * Loads gift-centre data in one CompositeRequest. onPrepare always queues the same three sub
 * requests and keeps references to them. mergeSubResult files each finished response into the
 * WelfareDataBean field whose request it matches. No state outside the merged bean is touched.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.WelfareDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.ad.AdByCodeRequest;
import com.fenrevel.market.network.api.gift.AllGifts;
import com.fenrevel.market.network.api.gift.ReceiveRecordMsg;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class WelfareDataTask extends CompositeRequest<WelfareDataBean> {

    private AllGifts giftRequest;
    private ReceiveRecordMsg exchangeMsgRequest;
    private AdByCodeRequest adRequest;

    @Override
    protected void onPrepare() {
        // The order in subRequests is ad, gifts, then receive records; the ad request asks for the
        // "gift-center-header" code, page 1, with up to 20 items.
        AdByCodeRequest adRequest = new AdByCodeRequest();
        adRequest.setCode("gift-center-header");
        adRequest.setPage(1);
        adRequest.setPageSize(20);
        subRequests.add(adRequest);
        this.adRequest = adRequest;

        AllGifts giftRequest = new AllGifts();
        // Only the first page of gifts is loaded, and its page size is not set here.
        giftRequest.setPage(1);
        subRequests.add(giftRequest);
        this.giftRequest = giftRequest;

        ReceiveRecordMsg exchangeMsgRequest = new ReceiveRecordMsg();
        subRequests.add(exchangeMsgRequest);
        this.exchangeMsgRequest = exchangeMsgRequest;
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<WelfareDataBean> mergedBean, BaseRequest subRequest, EntityResponseBean currentSubResult, int reqIndex) {
        if (subRequest.equals(adRequest)) {
            mergedBean.data.mAdResponseBean = currentSubResult;
        } else if (subRequest.equals(giftRequest)) {
            mergedBean.data.mGiftResponseBean = currentSubResult;
        } else if (subRequest.equals(exchangeMsgRequest)) {
            mergedBean.data.mExchangeMsgResponseBean = currentSubResult;
        }
    }

    @Override
    protected void handleSubResult(EntityResponseBean<WelfareDataBean> mergedBean, BaseRequest subRequest, EntityResponseBean handledSubResult, int reqIndex) {

    }
}
