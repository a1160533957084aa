/*
 * Reads the current score from score/getScore as a single Integer.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:查询积分
 */

public class GetScoreRequest extends ObjectRequest<Integer> {
    @Override
    protected String getPath() {
        return "score/getScore";
    }
}
