/*
 * Builds a QQ login request from a token and an open id, returning a UserLoginBean.
 */
package com.fenrevel.market.network.api.user;

import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.network.ObjectRequest;

public class LoginByQq extends ObjectRequest<UserLoginBean> {
    public void setToken(String token) {
        this.requestBean.token = token;
    }

    /**
     * The parameter is copied to requestBean.openid, which is spelled all in lowercase.
     */
    public void setOpenId(String openid) {
        this.requestBean.openid = openid;
    }

    @Override
    protected String getPath() {
        return "doLoginByQQ";
    }
}
