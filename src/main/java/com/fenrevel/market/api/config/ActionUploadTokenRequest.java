/*
 * Requests upload tokens for the given file names from an endpoint path chosen by the caller
 * through setAction instead of a fixed one.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.settings.UploadTokenBean;
import com.fenrevel.market.network.ListRequest;

/**
 * Describe:获取上传凭证，请求路径由 setAction 指定
 */

public class ActionUploadTokenRequest extends ListRequest<UploadTokenBean> {

    protected String mAction;

    public void setFileNames(String fileNames) {
        requestBean.fileNames = fileNames;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    @Override
    protected String getPath() {
        // Null until setAction has been called.
        return mAction;
    }
}
