/*
 * Reports a finished download for a version id and type to download/complete; both setters return
 * the request itself so calls can be chained.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:下载报告
 */

public class CompleteDownloadRequest extends ObjectRequest<String> {
    public CompleteDownloadRequest setVersionId(String versionId) {
        requestBean.versionId = versionId;
        return this;
    }

    public CompleteDownloadRequest setType(int type) {
        requestBean.type = type;
        return this;
    }

    @Override
    protected String getPath() {
        return "download/complete";
    }
}
