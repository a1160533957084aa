/*
 * Asks content/release/getLastestVersion for the latest release and parses the reply into one
 * GameBoxUpdateBean.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.settings.GameBoxUpdateBean;
import com.fenrevel.market.network.ObjectRequest;

public class GetGameBoxUpdateRequest extends ObjectRequest<GameBoxUpdateBean> {
    @Override
    protected String getPath() {
        return "content/release/getLastestVersion";
    }
}
