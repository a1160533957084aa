/*
 * Groups four store response results: the user's address, an ArrayDataBean page of goods, an
 * Integer score and a list of message strings. All start null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.bean.user.UserAddressInfo;

import java.util.List;

public class StoreDataBean extends BaseDataBean {
    public EntityResponseBean<UserAddressInfo> mUserAddressInfoResponseBean;
    public EntityResponseBean<ArrayDataBean<StoreGoodsItemBean>> mStoreGoodsItemResponseBean;
    public EntityResponseBean<Integer> mUserScoreResponseBean;
    public EntityResponseBean<List<String>> mExchangeMsgResponseBean;
}
