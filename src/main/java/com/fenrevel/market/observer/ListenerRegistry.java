/*
 * Keeps listeners in three forms: a plain list for broadcast, lists per key, and reverse indexes
 * from listener to keys and from activity to listeners. The reverse indexes let one call remove an
 * activity's keyed listeners. Membership is by identity, and null entries are pruned whenever a
 * list is scanned. invokeAll and invokeForKey call a given Method reflectively on a copy of the
 * list, looking it up along each listener's class hierarchy. The maps are concurrent, but the
 * lists inside them are plain ArrayLists guarded by the registry's own lock on the add and remove
 * paths.
 */
package com.fenrevel.market.observer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fenrevel.market.util.ViewUtils;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry<T> {

    /**
     * Global listeners for invokeAll; keyed registration does not add to this list.
     */
    protected List<T> mListeners;

    protected Map<Object, List<T>> listenersByKey;
    /**
     * Reverse index read by unregisterActivity.
     */
    protected Map<T, List<Object>> keysByListener;
    /**
     * Listeners bound per activity, keyed by ViewUtils.unwrapActivity of the context given.
     */
    protected Map<Context, List<T>> listenersByContext;

    public ListenerRegistry() {
        mListeners = new ArrayList<T>();
        listenersByKey = new ConcurrentHashMap<Object, List<T>>();
        keysByListener = new ConcurrentHashMap<T, List<Object>>();
        listenersByContext = new ConcurrentHashMap<Context, List<T>>();
    }

    private boolean isEmpty() {
        return mListeners.isEmpty();
    }

    /**
     * Compares by identity (==), not equals. Any null entries passed before a match are removed,
     * so a call can shrink the list.
     */
    public boolean contains(List list, T listener) {
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item == null) {
                // drop null entries
                it.remove();
                continue;
            }
            if (listener == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * A listener already present by identity is ignored.
     */
    public synchronized void addListener(T listener) {
        if (contains(mListeners, listener)) {
            return;
        }
        mListeners.add(listener);
    }

    public synchronized void removeListener(T listener) {
        removeFromList(mListeners, listener);
    }

    /**
     * Removes every identical occurrence, not just the first; exceptions are printed and
     * swallowed.
     */
    public synchronized void removeFromList(List<T> list, T listener) {
        try {
            Iterator<T> it = list.iterator();
            while (it.hasNext()) {
                T item = it.next();
                if (item == null) {
                    // drop null entries
                    it.remove();
                    continue;
                }
                if (listener == item) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected synchronized void addToList(List<T> list, T listener) {
        if (contains(list, listener)) {
            return;
        }
        list.add(listener);
    }

    /**
     * Creates the key's list on first use; the same listener is not added twice under one key.
     */
    protected synchronized void addKeyedListener(Object key, T listener) {
        List<T> list = listenersByKey.get(key);
        if (list == null) {
            list = new ArrayList<T>();
            listenersByKey.put(key, list);
        }

        addToList(list, listener);
    }

    /**
     * Registers under the key and records the key and activity so unregisterActivity can undo it.
     * The key list skips duplicates, but keysByListener and the activity list append on every
     * call, so binding the same pair twice leaves repeated entries there. mListeners is not
     * touched.
     */
    public synchronized void bindToContext(Context context, Object key, T listener) {
        addKeyedListener(key, listener);

        List<Object> keys = keysByListener.get(listener);
        if (keys == null) {
            keys = new ArrayList<Object>();
            keysByListener.put(listener, keys);
        }
        keys.add(key);

        List<T> listeners = listenersByContext.get(ViewUtils.unwrapActivity(context));
        if (listeners == null) {
            listeners = new ArrayList<T>();
            listenersByContext.put(ViewUtils.unwrapActivity(context), listeners);
        }
        listeners.add(listener);
    }

    /**
     * Same as bindToContext (the name the booster and download callers use).
     */
    public void registerListener(Context context, Object key, T listener) {
        bindToContext(context, key, listener);
    }

    /**
     * Same as removeKeyedListener.
     */
    public void removeListenerFromKey(Object key, T listener) {
        removeKeyedListener(key, listener);
    }

    /**
     * Same as bindToContext.
     */
    public void addListener(Context context, Object key, T listener) {
        bindToContext(context, key, listener);
    }

    /**
     * Same as removeKeyedListener.
     */
    public void removeListener(Object key, T listener) {
        removeKeyedListener(key, listener);
    }

    /**
     * Same as removeKeyedListener.
     */
    public void unregisterListener(Object key, T listener) {
        removeKeyedListener(key, listener);
    }

    /**
     * An unknown key yields a new empty list, so callers can iterate without a null check.
     */
    protected List<T> getListenersForKey(Object key) {
        List<T> list = listenersByKey.get(key);
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * A null key, or one whose toString is empty, is ignored. An emptied key list is removed from
     * the map, while the reverse indexes stay as they are.
     */
    public synchronized void removeKeyedListener(Object key, T listener) {
        if (key == null || TextUtils.isEmpty(key.toString())) {
            return;
        }

        List<T> list = listenersByKey.get(key);
        if (list != null) {
            removeFromList(list, listener);

            if (list.isEmpty()) {
                listenersByKey.remove(key);
            }
        }
    }

    /**
     * Leaves keysByListener and listenersByContext intact, and takes no lock.
     */
    public void clear() {
        mListeners.clear();
        listenersByKey.clear();
    }

    /**
     * Detaches the key's list and empties it, so a list obtained earlier from getListenersForKey
     * is emptied too.
     */
    public void removeAllForKey(Object key) {
        List<T> list = listenersByKey.remove(key);
        if (list != null) {
            list.clear();
        }
    }

    /**
     * A key with no list does nothing; any exception during dispatch is swallowed.
     */
    protected void invokeForKey(Object key, Method method, Object... args) {
        try {
            List<T> list = listenersByKey.get(key);
            if (list != null) {
                invokeOnList(list, method, args);
            }
        } catch (Exception e) {
        }
    }

    protected void invokeAll(Method method, Object... args) {
        invokeOnList(mListeners, method, args);
    }

    /**
     * Walks a copy of the list, so listeners may register during a call, and drops null entries.
     */
    private void invokeOnList(List<T> list, Method method, Object... args) {
        Iterator<T> it;
        synchronized (this) {
            it = new ArrayList<>(list).iterator();
        }
        while (it.hasNext()) {
            T listener = it.next();
            if (listener == null) {
                // drop null entries
                removeFromList(list, null);
                continue;
            }

            invokeOnClass(listener, listener.getClass(), method, args);
        }
    }

    // walks up the class hierarchy until a declared method with the same signature is found
    private void invokeOnClass(Object obj, Class<?> clazz, Method method, Object... args) {
        try {
            if (clazz == Object.class) {
                return;
            }
            Method originalMethod = clazz.getDeclaredMethod(method.getName(), method.getParameterTypes());
            // Android lets a public method of a non-public class be invoked; the JVM wants it made accessible.
            originalMethod.setAccessible(true);
            originalMethod.invoke(obj, args);
        } catch (NoSuchMethodException e) {
            // Not declared on this class, so the lookup retries on the superclass; reaching Object
            // ends silently with no call.
            invokeOnClass(obj, clazz.getSuperclass(), method, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pass the same object the context unwrapped to in bindToContext, because the map lookup uses
     * it as the key. For each listener bound to it, this removes one occurrence from mListeners,
     * removes it from every key it was bound under and drops keys left empty.
     */
    public synchronized void unregisterActivity(Activity activity) {
        List<T> list = listenersByContext.remove(activity);
        if (list != null) {
            for (T listener : list) {
                mListeners.remove(listener);

                List<Object> keys = keysByListener.remove(listener);
                if (keys != null) {
                    for (Object key : keys) {
                        List<T> keyList = listenersByKey.get(key);
                        if (keyList != null) {
                            keyList.remove(listener);
                            if (keyList.isEmpty()) {
                                listenersByKey.remove(key);
                            }
                        } else {
                            listenersByKey.remove(key);
                        }
                    }

                    keys.clear();
                }
            }
        }
    }

    /**
     * True only when the reference exists and has not been cleared.
     */
    public static boolean isReferenceAlive(Reference ref) {
        return ref != null && ref.get() != null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

}
