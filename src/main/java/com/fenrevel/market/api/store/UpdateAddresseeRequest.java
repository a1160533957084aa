/*
 * Updates the delivery address at mall/updateAddressee from a name, phone and address, each set by
 * its own setter.
 */
package com.fenrevel.market.api.store;

import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:修改收件地址
 */

public class UpdateAddresseeRequest extends ObjectRequest<String> {
    public void setAddress(String address) {
        // Stored under the body field addr, not address.
        requestBean.addr = address;
    }


    public void setPhone(String phone) {
        requestBean.phone = phone;
    }

    public void setName(String name) {
        requestBean.name = name;
    }

    @Override
    protected String getPath() {
        return "mall/updateAddressee";
    }
}
