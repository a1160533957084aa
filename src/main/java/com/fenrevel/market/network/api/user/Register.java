/*
 * Builds a registration request from phone, password and validation code, returning a
 * UserLoginBean like the login requests.
 */
package com.fenrevel.market.network.api.user;

import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.network.ObjectRequest;

public class Register extends ObjectRequest<UserLoginBean> {

    public void setPhone(String phone) {
        this.requestBean.phone = phone;
    }

    public void setPassword(String password) {
        this.requestBean.password = password;
    }

    /**
     * The code is copied straight into requestBean.validateCode, with no check here.
     */
    public void setValidateCode(String validateCode) {
        this.requestBean.validateCode = validateCode;
    }

    @Override
    protected String getPath() {
        return "register/register";
    }
}
