/*
 * Gets the saved delivery address from mall/getAddressee as one UserAddressInfo, without any
 * parameters.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:获取收货地址
 */

public class GetAddresseeRequest extends ObjectRequest<UserAddressInfo> {
    @Override
    protected String getPath() {
        return "mall/getAddressee";
    }
}
