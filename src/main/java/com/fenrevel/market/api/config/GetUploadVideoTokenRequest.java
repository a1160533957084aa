/*
 * Queries upload/getUploadVideoToken for a video upload credential and returns it as one
 * UploadTokenBean, without parameters.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.settings.UploadTokenBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:查询视频上传凭证
 */

public class GetUploadVideoTokenRequest extends ObjectRequest<UploadTokenBean> {
    @Override
    protected String getPath() {
        return "upload/getUploadVideoToken";
    }
}
