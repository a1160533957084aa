/*
 * Sends feedback about an app, identified by the name, package name, version name and version code
 * that four chainable setters store in the inherited requestBean; the response is a String. Unlike
 * most booster requests here, it does not override needsToken, so the inherited behaviour applies.
 */
package com.fenrevel.market.booster;

import com.fenrevel.market.network.ObjectRequest;

public class BoosterFeedbackRequest extends ObjectRequest<String> {
    public BoosterFeedbackRequest setName(String name) {
        requestBean.name = name;
        return this;
    }

    public BoosterFeedbackRequest setPackageName(String packageName) {
        requestBean.packageName = packageName;
        return this;
    }

    public BoosterFeedbackRequest setVersionName(String versionName) {
        requestBean.versionName = versionName;
        return this;
    }

    public BoosterFeedbackRequest setVersionCode(String versionCode) {
        requestBean.versionCode = versionCode;
        return this;
    }

    @Override
    protected String getPath() {
        return "booster/server/feedback";
    }
}
