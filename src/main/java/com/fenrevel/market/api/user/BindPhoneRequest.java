/*
 * Binds a phone number at user/bindPhone; the caller supplies both the phone and its validation
 * code before sending.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:绑定手机号
 */

public class BindPhoneRequest extends ObjectRequest<String> {
    public void setPhone(String phone) {
        requestBean.phone = phone;
    }

    public void setValidateCode(String validateCode) {
        requestBean.validateCode = validateCode;
    }

    @Override
    protected String getPath() {
        return "user/bindPhone";
    }
}
