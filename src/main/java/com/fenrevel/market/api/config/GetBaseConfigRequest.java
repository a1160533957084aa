/*
 * Fetches the base configuration as one BaseConfigBean from config/getBaseConfig, taking no
 * request parameters.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.settings.BaseConfigBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:获取基础配置信息
 */

public class GetBaseConfigRequest extends ObjectRequest<BaseConfigBean> {
    @Override
    protected String getPath() {
        return "config/getBaseConfig";
    }
}
