/*
 * Reads the total score of the current activity from the server as a single Integer.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:获取当前活动总额
 */

public class GetActivityTotalScoreRequest extends ObjectRequest<Integer> {
    @Override
    protected String getPath() {
        return "score/getCurrentActivityTotalScore";
    }
}
