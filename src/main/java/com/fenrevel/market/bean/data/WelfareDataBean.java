/*
 * Groups three response results: ad items and gift items, each as an ArrayDataBean page, plus a
 * plain list of message strings. All are null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

import java.util.List;

public class WelfareDataBean extends BaseDataBean{
    public EntityResponseBean<ArrayDataBean<AdItemBean>> mAdResponseBean;
    public EntityResponseBean<ArrayDataBean<GiftItemBean>> mGiftResponseBean;
    public EntityResponseBean<List<String>> mExchangeMsgResponseBean;

}
