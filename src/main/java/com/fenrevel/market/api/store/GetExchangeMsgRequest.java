/*
 * Loads the exchange list from mall/getExchangeMsg as a plain list of strings.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.network.ListRequest;

/**
 * Describe:兑换名单
 */

public class GetExchangeMsgRequest extends ListRequest<String> {
    @Override
    protected String getPath() {
        return "mall/getExchangeMsg";
    }
}
