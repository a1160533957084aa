/*
 * Gathers start-up data. It always requests the base configuration and, when a scheme URL with the
 * app's own scheme was set, also checks that URL as a share code. mergeSubResult stores the
 * configuration result in mConfigResponseBean, matching sub-requests by the references kept as
 * BaseRequest fields.
 */
package com.fenrevel.market.page;

import android.text.TextUtils;

import com.fenrevel.market.bean.data.InitData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.api.config.CheckShareCodeRequest;
import com.fenrevel.market.api.config.GetBaseConfigRequest;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class InitPageRequest extends CompositeRequest<InitData> {

    private BaseRequest configRequest;
    /**
     * Stays null when no qualifying scheme URL was set, because the share-code sub-request is then
     * never created.
     */
    private BaseRequest deepLinkRequest;

    /**
     * Set through setSchemeUrl before onPrepare runs. For example, "exampleapp:abc" triggers the
     * share-code check, while an https link, null or an empty string does not.
     */
    private String schemeUrl;

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    @Override
    protected void onPrepare() {
        GetBaseConfigRequest baseConfig = new GetBaseConfigRequest();
        subRequests.add(baseConfig);
        configRequest = baseConfig;

        // Only links with the app's own scheme get a share-code check.
        if (!TextUtils.isEmpty(schemeUrl) && schemeUrl.startsWith("exampleapp:")) {
            CheckShareCodeRequest checkShareCode = new CheckShareCodeRequest();
            // The whole URL, scheme included, is passed as the code.
            checkShareCode.setCode(schemeUrl);
            subRequests.add(checkShareCode);
            deepLinkRequest = checkShareCode;
        }
    }

    @Override
    protected void handleSubResult(EntityResponseBean<InitData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<InitData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
        // The base configuration result is matched by its stored reference and written to
        // mConfigResponseBean.
        if (subRequest.equals(configRequest)) {
            mainResult.data.mConfigResponseBean = subResult;
        } else if (subRequest.equals(deepLinkRequest)) {
        }
    }
}
