/*
 * Pages through the history of score changes at score/getScoreChangeRecord, parsing each entry
 * into a ConsumptionDetailItemBean.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.gift.ConsumptionDetailItemBean;
import com.fenrevel.market.network.PageRequest;

/**
 * Describe:积分商城
 */

public class GetScoreChangeRecordRequest extends PageRequest<ConsumptionDetailItemBean> {
    @Override
    protected String getPath() {
        return "score/getScoreChangeRecord";
    }
}
