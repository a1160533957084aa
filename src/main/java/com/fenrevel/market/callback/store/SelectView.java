/*
 * Callback that receives a daily score record bean.
 */
package com.fenrevel.market.callback.store;

import com.fenrevel.market.bean.store.ScoreDayRecordBean;

public interface SelectView {

    void onScoreDayRecord(ScoreDayRecordBean scoreDayRecordBean);
}
