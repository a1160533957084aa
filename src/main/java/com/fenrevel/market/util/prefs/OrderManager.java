package com.fenrevel.market.util.prefs;

import android.app.Application;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.api.gift.CancelOrder;
import com.fenrevel.market.api.store.CancelOrderRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.user.account.UserManager;

import java.util.Map;
import java.util.Set;

/**
 * Stores pending order ids mapped to TYPE_SUBMIT or TYPE_CONFIRM, so unfinished requests are
 * re-sent on the next start.
 */
public class OrderManager extends BaseHelper {

    private static OrderManager instance;

    private static final int TYPE_SUBMIT = 1;
    private static final int TYPE_CONFIRM = 2;

    public static OrderManager getInstance() {
        synchronized (OrderManager.class) {
            if (instance == null) {
                instance = new OrderManager();
            }
            return instance;
        }
    }

    private OrderManager() {
        attachApplication(BoxApplication.instance);
    }

    @Override
    protected void attachApplication(Application application) {
        super.attachApplication(application);
        // Re-sending happens only for a logged-in user; otherwise the records are kept untouched.
        if (UserManager.getInstance().isLoggedIn()) {
            Map<String, ?> map = preferences.getAll();
            Set<String> keys = map.keySet();
            for (String k : keys) {
                try {
                    // A value that fails to parse is skipped with a printed trace. Parsed values
                    // other than 1 or 2 are ignored.
                    int val = Integer.parseInt(map.get(k).toString());
                    if (TYPE_SUBMIT == val) {
                        submitOrder(k);
                    } else if (TYPE_CONFIRM == val) {
                        confirmOrder(k);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected String getName() {
        return "order_info";
    }

    /**
     * The record is removed only on success. On failure it stays and is re-sent on the next start.
     */
    public void submitOrder(final String orderId) {
        CancelOrder request = new CancelOrder();
        request.setOrderId(orderId);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                removeOrderRecord(orderId);
            }
        });
        request.execute();
    }

    public void confirmOrder(final String orderId) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderId(orderId);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                removeOrderRecord(orderId);
            }
        });
        request.execute();
    }

    public void removeOrderRecord(String orderId) {
        preferences.edit().remove(String.valueOf(orderId)).apply();
    }

    public void markSubmitted(String orderId) {
        preferences.edit().putInt(String.valueOf(orderId), TYPE_SUBMIT).apply();
    }

    public void markConfirmed(String orderId) {
        preferences.edit().putInt(String.valueOf(orderId), TYPE_CONFIRM).apply();
    }


}
