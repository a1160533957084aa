/*
 * Keeps callback objects of type T in a flat list and in key-indexed lists. Reverse maps from each
 * listener to its keys, and from each Context to its listeners, let unregisterActivity undo
 * everything a screen registered. Listeners are matched by identity, never by equals, and null
 * entries are pruned whenever a list is scanned. The invoke methods copy a list under the lock,
 * then call a Method reflectively on each listener outside it, looking the method up along the
 * listener's class chain.
 */
package com.ss.android.vpn2;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry<T> {

    /**
     * Listeners added by addListener; registerListener never adds here, so keyed listeners are
     * reached only through invokeForKey.
     */
    protected List<T> mListeners = new ArrayList<T>();
    protected Map<Object, List<T>> listenersByKey = new ConcurrentHashMap();
    /**
     * Reverse index filled by registerListener with one entry per call, so registering a listener
     * under the same key twice stores that key twice here while the key's own list keeps it once.
     */
    protected Map<T, List<Object>> keysByListener = new ConcurrentHashMap();
    protected Map<Context, List<T>> listenersByContext = new ConcurrentHashMap();

    public ListenerRegistry() {
    }

    private boolean isEmpty() {
        return this.mListeners.isEmpty();
    }

    // 查找时顺带清除列表中的 null 项
    public boolean containsListener(List list, T t) {
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object o = iterator.next();
            if(o == null) {
                iterator.remove();
                continue;
            }

            if(t == o) {
                return true;
            }
        }

        return false;
    }

    public synchronized void addListener(T t) {
        if(!this.containsListener(this.mListeners, t)) {
            this.mListeners.add(t);
        }

    }

    public synchronized void removeListener(T t) {
        this.removeFromList(this.mListeners, t);
    }

    /**
     * Removes every occurrence of t, not just the first, plus any nulls; an exception from the
     * iterator is printed and leaves the list partly scanned.
     */
    public synchronized void removeFromList(List<T> list, T t) {
        try {
            Iterator<T> iterator = list.iterator();

            while(iterator.hasNext()) {
                T o = iterator.next();
                if(o == null) {
                    iterator.remove();
                    continue;
                }

                if(t == o) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected synchronized void addToList(List<T> list, T t) {
        if(!this.containsListener(list, t)) {
            list.add(t);
        }

    }

    protected synchronized void addListenerToKey(Object o, T t) {
        List<T> list = this.listenersByKey.get(o);
        if(list == null) {
            list = new ArrayList();
            this.listenersByKey.put(o, list);
        }

        this.addToList(list, t);
    }

    /**
     * Adds t under key o through the deduplicating path, then records o against t and t against
     * the context; mListeners is left untouched.
     */
    public synchronized void registerListener(Context context, Object o, T t) {
        this.addListenerToKey(o, t);
        List<Object> list = this.keysByListener.get(t);
        if(list == null) {
            list = new ArrayList();
            this.keysByListener.put(t, list);
        }

        list.add(o);
        List<T> list1 = this.listenersByContext.get(context);
        if(list1 == null) {
            list1 = new ArrayList();
            this.listenersByContext.put(context, list1);
        }

        list1.add(t);
    }

    public synchronized void removeListenerFromKey(Object o, T t) {
        List<T> list = this.listenersByKey.get(o);
        if(list != null) {
            this.removeFromList(list, t);
            // An emptied key is dropped, so listenersByKey holds no empty lists.
            if(list.isEmpty()) {
                this.listenersByKey.remove(o);
            }
        }

    }

    public synchronized void clear() {
        // Only the flat list and the key map are cleared; keysByListener and listenersByContext
        // keep their entries.
        this.mListeners.clear();
        this.listenersByKey.clear();
    }

    public void clearKey(Object o) {
        // Not synchronized. The removed list is also emptied, so a caller still holding it from
        // getListenersForKey sees it go empty.
        List list = this.listenersByKey.remove(o);
        if(list != null) {
            list.clear();
        }

    }

    protected void invokeForKey(Object o, Method method, Object ... args) {
        try {
            List<T> list;
            synchronized (this) {
                List<T> current = this.listenersByKey.get(o);
                // Copying under the lock lets the reflective calls run without holding it, so a
                // listener may register or remove others during the callback without disturbing
                // this pass.
                list = current != null ? new ArrayList<T>(current) : null;
            }
            if(list != null) {
                this.invokeOnList(list, method, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void invokeAll(Method method, Object... args) {
        List<T> list;
        synchronized (this) {
            list = new ArrayList<T>(this.mListeners);
        }
        this.invokeOnList(list, method, args);
    }

    private void invokeOnList(List<T> list, Method method, Object... args) {
        Iterator<T> iterator = list.iterator();

        while(iterator.hasNext()) {
            Object o = iterator.next();
            if(o == null) {
                iterator.remove();
            } else {
                this.invokeOnClass(o, o.getClass(), method, args);
            }
        }

    }

    // 在类及其父类中逐级查找同签名的方法并调用
    private void invokeOnClass(Object o, Class clazz, Method method, Object... args) {
        // A missing method at one class level moves the search to the superclass. Any other
        // exception, including one thrown by the invoked method itself, is printed and ends the
        // call. The walk stops before Object.
        try {
            if(clazz == Object.class) {
                return;
            }

            // getDeclaredMethod sees private and other non-public methods of this class level
            // only, hence setAccessible on the next line before invoking.
            Method declaredMethod = clazz.getDeclaredMethod(method.getName(), method.getParameterTypes());
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(o, args);
        } catch (NoSuchMethodException e) {
            this.invokeOnClass(o, clazz.getSuperclass(), method, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void unregisterActivity(Activity activity) {
        List<T> list = this.listenersByContext.remove(activity);
        if(list != null) {
            Iterator<T> listenerIterator = list.iterator();

            while(listenerIterator.hasNext()) {
                Object o = listenerIterator.next();
                // Only the first occurrence is removed here and from each key list, unlike
                // removeFromList, which removes all of them.
                this.mListeners.remove(o);
                List<Object> list1 = this.keysByListener.remove(o);
                if(list1 != null) {
                    Iterator<Object> keyIterator = list1.iterator();

                    while(keyIterator.hasNext()) {
                        Object o1 = keyIterator.next();
                        List<T> list2 = this.listenersByKey.get(o1);
                        if(list2 != null) {
                            list2.remove(o);
                            if(list2.isEmpty()) {
                                this.listenersByKey.remove(o1);
                            }
                        } else {
                            this.listenersByKey.remove(o1);
                        }
                    }

                    list1.clear();
                }
            }
        }

    }

    protected List<T> getListenersForKey(Object o) {
        List ret = this.listenersByKey.get(o);
        // Returns the stored list itself, not a copy; an absent key gives a new empty list that is
        // not stored in the map.
        return ret != null?ret:new ArrayList();
    }

    public static boolean isReferenceAlive(Reference reference) {
        return reference != null && reference.get() != null;
    }

    public static boolean isNonNull(Object object) {
        return object != null;
    }
}
