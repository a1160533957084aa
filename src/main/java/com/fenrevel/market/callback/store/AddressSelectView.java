/*
 * Callback that receives an updated integer count.
 */
package com.fenrevel.market.callback.store;

public interface AddressSelectView {

    void onCountChanged(int count);
}
