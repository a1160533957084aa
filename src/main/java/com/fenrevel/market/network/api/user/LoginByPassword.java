/*
 * Builds a login request from a phone number and password, returning a UserLoginBean.
 */
package com.fenrevel.market.network.api.user;

import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.network.ObjectRequest;

public class LoginByPassword extends ObjectRequest<UserLoginBean> {
    /**
     * Both values go into requestBean as given, and this class does no validation.
     */
    public void setPhone(String phone) {
        this.requestBean.phone = phone;
    }

    public void setPassword(String password) {
        this.requestBean.password = password;
    }

    @Override
    protected String getPath() {
        return "doLoginByPwd";
    }
}
