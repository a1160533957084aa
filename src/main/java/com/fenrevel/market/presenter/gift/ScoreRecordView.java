/*
 * Adds to BaseView one callback that receives a ScoreDayRecordBean result.
 */
package com.fenrevel.market.presenter.gift;

import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.contract.BaseView;

/**
 * @Description: 积分记录
 */
public interface ScoreRecordView extends BaseView {
    void onDayRecords(ScoreDayRecordBean result);
}
