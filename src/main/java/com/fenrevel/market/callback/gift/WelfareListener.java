/*
 * Callback with two methods, each of which receives a welfare type bean: one for type selection
 * and one for score selection.
 */
package com.fenrevel.market.callback.gift;

import com.fenrevel.market.bean.gift.WelfareTypeBean;

public interface WelfareListener {

    void onTypeSelected(WelfareTypeBean welfareTypeBean);

    void onScoreSelected(WelfareTypeBean welfareTypeBean);
}
