/*
 * Builds a request on the register SMS path that carries only a phone number, with a String
 * result.
 */
package com.fenrevel.market.network.api.user;

import com.fenrevel.market.network.ObjectRequest;

public class SendRegisterSms extends ObjectRequest<String> {
    public void setPhone(String phone) {
        this.requestBean.phone = phone;
    }

    @Override
    protected String getPath() {
        return "register/sendRegisterSms";
    }
}
