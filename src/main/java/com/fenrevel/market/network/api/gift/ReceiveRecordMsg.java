/*
 * Builds a list request for receive record messages, each a plain String.
 */
package com.fenrevel.market.network.api.gift;

import com.fenrevel.market.network.ListRequest;

public class ReceiveRecordMsg extends ListRequest<String> {
    @Override
    protected String getPath() {
        return "gift/getReceiveRecordMsg";
    }
}
