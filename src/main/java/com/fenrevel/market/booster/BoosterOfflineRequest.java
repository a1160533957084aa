/*
 * Calls the offline path with no request fields of its own. It only supplies the path and returns
 * true from needsToken.
 */
package com.fenrevel.market.booster;

import com.fenrevel.market.network.ObjectRequest;

public class BoosterOfflineRequest extends ObjectRequest<String> {

    @Override
    protected String getPath() {
        return "booster/server/offline";
    }

    @Override
    protected boolean needsToken() {
        return true;
    }
}
