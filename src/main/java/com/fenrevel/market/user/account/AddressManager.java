/*
 * Keeps one shared holder for the selected user address and relays address selections to listeners
 * through the inherited registry. Saving an addressee sends an UpdateAddresseeRequest and leaves
 * the held address unchanged.
 */
package com.fenrevel.market.user.account;

import com.fenrevel.market.api.store.UpdateAddresseeRequest;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.callback.store.AddressListener;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.network.http.callback.ResponseCallback;

/**
 * Holds the user's address and forwards onAddressSelected to every registered AddressListener.
 */
public class AddressManager extends ListenerRegistry<AddressListener> implements AddressListener {
    private static AddressManager instance;

    private UserAddressInfo address;
    private boolean addressLoaded = false;

    private AddressManager() {
    }

    /**
     * Every call takes the class lock before the null check, so concurrent first calls still
     * create only one instance.
     */
    public static AddressManager getInstance() {
        synchronized (AddressManager.class) {
            if (instance == null) instance = new AddressManager();
        }

        return instance;
    }

    @Override
    public void onAddressSelected(UserAddressInfo bean) {
        // 将本方法转发给所有已注册的监听
        invokeAll(new Object(){}.getClass().getEnclosingMethod(), bean);

        address = bean;
        // The flag turns true on the first selection and stays true even if bean is null, while
        // hasAddress then answers false.
        addressLoaded = true;
    }

    public UserAddressInfo getAddress() {
        return address;
    }

    /**
     * Only builds and executes the request; its result goes to responseCallback.
     */
    public void saveAddress(final String address, final String phone, final String addresee, final ResponseCallback<String> responseCallback) {
        final UpdateAddresseeRequest request = new UpdateAddresseeRequest();
        request.setAddress(address);
        request.setPhone(phone);
        request.setName(addresee);
        request.setCallback(responseCallback);
        request.execute();
    }

    public boolean hasAddress() {
        if (address == null) return false;
        return true;
    }

    public boolean isAddressLoaded() {
        return addressLoaded;
    }
}
