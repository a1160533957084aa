/*
 * Relays gift added, removed and changed events to registered GiftListeners, as a singleton that
 * is itself a GiftListener. Each event goes first to invokeAll with the bean, then to invokeForKey
 * under the gift's giftInfo.id. Both calls receive the running interface method, found through an
 * anonymous class.
 */
package com.fenrevel.market.helper2;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.callback.gift.GiftListener;
import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;

public class GiftEventNotifier extends ListenerRegistry<GiftListener> implements GiftListener {
    private static GiftEventNotifier instance;

    public static GiftEventNotifier getInstance() {
        synchronized (GiftEventNotifier.class) {
            if (instance == null) {
                instance = new GiftEventNotifier();
            }
        }
        return instance;
    }

    /**
     * The notify methods give the Object-typed listener calls a typed GiftItemBean entry point.
     */
    public void notifyGiftAdded(GiftItemBean giftBean) {
        onGiftAdded(giftBean);
    }

    @Override
    public void onGiftAdded(Object param) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, param);
        // Throws ClassCastException if param is not a GiftItemBean. giftInfo must be non-null
        // here. Otherwise this throws after the broadcast to all listeners has already run.
        invokeForKey(((GiftItemBean) param).giftInfo.id, method, param);
    }

    public void notifyGiftRemoved(GiftItemBean bean) {
        onGiftRemoved(bean);
    }

    @Override
    public void onGiftRemoved(Object param) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, param);
        invokeForKey(((GiftItemBean) param).giftInfo.id, method, param);
    }

    @Override
    public void onGiftChanged(GiftItemBean giftItemBean) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, giftItemBean);
        // This event is already typed, so no cast is involved, but giftInfo must still be
        // non-null.
        invokeForKey(giftItemBean.giftInfo.id, method, giftItemBean);
    }
}
