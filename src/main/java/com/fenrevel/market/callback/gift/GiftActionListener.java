package com.fenrevel.market.callback.gift;

import com.fenrevel.market.bean.gift.WelfareTypeBean;

/**
 * The welfare filters picked on the welfare page: the gift type and the score range.
 */
public interface GiftActionListener {

    void selectType(WelfareTypeBean bean);

    void selectScore(WelfareTypeBean bean);
}
