/*
 * Requests upload tokens for several files at once; the file names go in one string field and the
 * reply is a list of UploadTokenBean.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.settings.UploadTokenBean;
import com.fenrevel.market.network.ListRequest;

/**
 * Describe:获取上传多个文件的token
 */

public class GetManyUploadTokensRequest extends ListRequest<UploadTokenBean> {
    public void setFileNames(String fileNames) {
        requestBean.fileNames = fileNames;
    }

    @Override
    protected String getPath() {
        return "upload/getManyUploadFileTokens";
    }
}
