/*
 * Builds a password reset request with the same three fields as Register (phone, password and
 * validation code), but with a String result.
 */
package com.fenrevel.market.network.api.user;

import com.fenrevel.market.network.ObjectRequest;

public class ResetPassword extends ObjectRequest<String> {

    public void setPhone(String phone) {
        this.requestBean.phone = phone;
    }

    public void setPassword(String password) {
        this.requestBean.password = password;
    }

    public void setValidateCode(String validateCode) {
        this.requestBean.validateCode = validateCode;
    }


    @Override
    protected String getPath() {
        return "register/resetPassword";
    }
}
