/*
 * Pages through messages from msg/getMessage as MsgBean items, using the paging that PageRequest
 * provides.
 */
package com.fenrevel.market.api.message;

import com.fenrevel.market.bean.common.MsgBean;
import com.fenrevel.market.network.PageRequest;

/**
 * Describe:消息列表
 */

public class GetMessageRequest extends PageRequest<MsgBean> {
    @Override
    protected String getPath() {
        return "msg/getMessage";
    }
}
