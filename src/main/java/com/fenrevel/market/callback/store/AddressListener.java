/*
 * Callback that receives the address info that was selected.
 */
package com.fenrevel.market.callback.store;

import com.fenrevel.market.bean.user.UserAddressInfo;

public interface AddressListener {

    void onAddressSelected(UserAddressInfo userAddressInfo);
}
