package com.fenrevel.market.contract.user;

import com.fenrevel.market.bean.common.MsgBean;
import com.fenrevel.market.listener.BaseListView;

/**
 * Message list whose MsgBean items are fed by the list load callbacks.
 */
public interface MsgView extends BaseListView<MsgBean> {
}
