/*
 * Loads the splash screen settings from config/getOpenScreenConf as one InitScreenBean, with no
 * request parameters.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.common.InitScreenBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:获取闪屏数据
 */

public class GetOpenScreenConfRequest extends ObjectRequest<InitScreenBean> {
    @Override
    protected String getPath() {
        return "config/getOpenScreenConf";
    }
}
