/*
 * Fetches the day's score record from score/getDayScoreRecord and parses it into one
 * ScoreDayRecordBean, with no parameters.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:获取任务进度
 */

public class GetDayScoreRecordRequest extends ObjectRequest<ScoreDayRecordBean> {
    @Override
    protected String getPath() {
        return "score/getDayScoreRecord";
    }
}
