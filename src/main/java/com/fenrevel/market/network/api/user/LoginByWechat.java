/*
 * Builds a WeChat login request from a single code, returning a UserLoginBean like the other login
 * requests.
 */
package com.fenrevel.market.network.api.user;

import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.network.ObjectRequest;

public class LoginByWechat extends ObjectRequest<UserLoginBean> {
    public void setCode(String code) {
        this.requestBean.code = code;
    }

    @Override
    protected String getPath() {
        return "doLoginByWechat";
    }
}
