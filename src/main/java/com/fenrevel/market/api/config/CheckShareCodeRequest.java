/*
 * Sends a share code to score/checkShareCode and expects a single string back as the result.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.network.ObjectRequest;

public class CheckShareCodeRequest extends ObjectRequest<String> {
    public void setCode(String code) {
        requestBean.code = code;
    }

    @Override
    protected String getPath() {
        return "score/checkShareCode";
    }
}
