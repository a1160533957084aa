/*
 * A single process-wide AddressSelectView passes count changes on to the views registered with it,
 * and getInstance creates that one instance lazily under a class lock.
 */
package com.fenrevel.market.cache.notify;

import com.fenrevel.market.callback.store.AddressSelectView;
import com.fenrevel.market.observer.ListenerRegistry;

public class CountChangeNotifier extends ListenerRegistry<AddressSelectView> implements AddressSelectView {

    private static CountChangeNotifier instance;

    public static CountChangeNotifier getInstance() {
        synchronized (CountChangeNotifier.class) {
            if (null == instance) {
                instance = new CountChangeNotifier();
            }
        }

        return instance;
    }

    private CountChangeNotifier() {
        super();
    }

    @Override
    public void onCountChanged(int persistentCount) {
        // The empty anonymous class supplies the Method object for onCountChanged, and invokeAll
        // receives that method together with the count.
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), persistentCount);
    }
}
