/*
 * Fetches data from config/getWanDouJiaInfo into a WandoujiaInfoBean, extending BaseRequest
 * directly rather than ObjectRequest or ListRequest.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.settings.WandoujiaInfoBean;
import com.fenrevel.market.network.BaseRequest;

public class GetWanDouJiaInfoRequest extends BaseRequest<WandoujiaInfoBean> {
    @Override
    protected String getPath() {
        return "config/getWanDouJiaInfo";
    }
}
