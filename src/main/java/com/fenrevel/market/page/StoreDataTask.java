/*
 * Collects exchange messages, the first goods page, the user's score and addresses into one
 * StoreDataBean through a CompositeRequest. onPrepare chooses sub requests from the withExchange
 * flag and the login and address cache state, keeping each one in a field. mergeSubResult files
 * every returned response under the matching bean field by comparing the finished request with
 * those fields. No results are passed on to managers here.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.StoreDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.user.account.AddressManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.api.store.GetAddresseeRequest;
import com.fenrevel.market.api.store.GetExchangeMsgRequest;
import com.fenrevel.market.api.store.GetGoodsListRequest;
import com.fenrevel.market.api.store.GetScoreRequest;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class StoreDataTask extends CompositeRequest<StoreDataBean> {

    private GetAddresseeRequest userAddressRequest;
    private GetGoodsListRequest storeGoodsRequest;
    private GetExchangeMsgRequest exchangeMsgRequest;
    private GetScoreRequest userScoreRequest;
    private boolean withExchange;

    /**
     * Read in onPrepare; true adds the exchange message and goods list requests, and false leaves
     * only the login-dependent ones.
     */
    public void setWithExchange(boolean withExchange) {
        this.withExchange = withExchange;
    }

    @Override
    protected void onPrepare() {
        if (withExchange) {
            GetExchangeMsgRequest exchangeMsgRequest = new GetExchangeMsgRequest();
            subRequests.add(exchangeMsgRequest);
            this.exchangeMsgRequest = exchangeMsgRequest;
        }

        if (withExchange) {
            GetGoodsListRequest storeGoodsRequest = new GetGoodsListRequest();
            // This is always the first page; this task requests no later pages.
            storeGoodsRequest.setPage(1);
            subRequests.add(storeGoodsRequest);
            this.storeGoodsRequest = storeGoodsRequest;
        }

        // Score and address need a logged-in user, so a logged-out caller with withExchange false
        // ends up with an empty subRequests.
        if (UserManager.getInstance().isLoggedIn()) {
            GetScoreRequest userScoreRequest = new GetScoreRequest();
            subRequests.add(userScoreRequest);
            this.userScoreRequest = userScoreRequest;
        }

        // The address is fetched only while AddressManager has not loaded it, so a logged-in user
        // whose address is already loaded gets just the score request from this pair.
        if (UserManager.getInstance().isLoggedIn() && !AddressManager.getInstance().isAddressLoaded()) {
            GetAddresseeRequest userAddressRequest = new GetAddresseeRequest();
            subRequests.add(userAddressRequest);
            this.userAddressRequest = userAddressRequest;
        }
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<StoreDataBean> mergedBean, BaseRequest subRequest, EntityResponseBean currentSubResult, int reqIndex) {

        if (subRequest.equals(userAddressRequest)) {
            mergedBean.data.mUserAddressInfoResponseBean = currentSubResult;
        } else if (subRequest.equals(storeGoodsRequest)) {
            mergedBean.data.mStoreGoodsItemResponseBean = currentSubResult;
        } else if (subRequest.equals(exchangeMsgRequest)) {
            mergedBean.data.mExchangeMsgResponseBean = currentSubResult;
        } else if (subRequest.equals(userScoreRequest)) {
            mergedBean.data.mUserScoreResponseBean = currentSubResult;
        }
    }

    /**
     * Left empty, so store results live only in the merged bean.
     */
    @Override
    protected void handleSubResult(EntityResponseBean<StoreDataBean> mergedBean, BaseRequest subRequest, EntityResponseBean handledSubResult, int reqIndex) {

    }
}
