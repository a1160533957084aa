package common;

import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;

/**
 * Relays the date change found by MinuteTimeTickReceiver to every registered listener that has an
 * onDateChanged() method.
 */
public class TimeTickManager extends ListenerRegistry<Object> {
    private static TimeTickManager instance;

    public static TimeTickManager getInstance() {
        synchronized (TimeTickManager.class) {
            if (instance == null) {
                instance = new TimeTickManager();
            }
        }
        return instance;
    }

    private TimeTickManager() {
    }

    public void onDateChanged() {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method);
    }
}
