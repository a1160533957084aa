/*
 * Welfare page that lists GiftItemBean items. Besides the list callbacks, it takes a plain
 * message, WelfareTypeBean lists for the first display and for a refresh, and an ArrayDataBean of
 * AdItemBean for ads.
 */
package com.fenrevel.market.contract.gift;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.bean.gift.WelfareTypeBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.listener.BaseListView;

import java.util.List;

/**
 * 福利
 *
 */
public interface WelfareView extends BaseListView<GiftItemBean> {
    /**
     * Receives a plain text message, separate from the list load flow.
     */
    void showMessage(String msg);

    /**
     * 刷新福利
     *
     * @param hotGifts
     */
    void showWelfareRefresh(List<WelfareTypeBean> hotGifts);

    /**
     * 展示福利列表
     *
     * @param welfareTypeBeans
     */
    void showWelfareList(List<WelfareTypeBean> welfareTypeBeans);

    /**
     * 展示广告
     *
     * @param adItemBeanArrayDataBean
     */
    void showAdList(ArrayDataBean<AdItemBean> adItemBeanArrayDataBean);
}
