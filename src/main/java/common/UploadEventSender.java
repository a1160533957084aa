package common;

import android.os.Parcelable;

import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Relays UploadReceiver's upload events to every listener, then to those registered under the
 * action name. Listeners are called by method name.
 */
public class UploadEventSender extends ListenerRegistry<Object> {
    private static UploadEventSender instance;

    public static UploadEventSender getInstance() {
        synchronized (UploadEventSender.class) {
            if (instance == null) {
                instance = new UploadEventSender();
            }
        }
        return instance;
    }

    private UploadEventSender() {
    }

    public void notifyStart(String actionName, int action, float max) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, actionName, action, max);
        invokeForKey(actionName, method, actionName, action, max);
    }

    public void notifyFailure(String actionName, int action, String msg) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, actionName, action, msg);
        invokeForKey(actionName, method, actionName, action, msg);
    }

    public void notifyComplete(String actionName, ArrayList<String> keys, int action, Parcelable parcelable) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, actionName, keys, action, parcelable);
        invokeForKey(actionName, method, actionName, keys, action, parcelable);
    }

    public void notifyProgress(String actionName, int action, float progress, float max) {
        Method method = new Object() {}.getClass().getEnclosingMethod();
        invokeAll(method, actionName, action, progress, max);
        invokeForKey(actionName, method, actionName, action, progress, max);
    }
}
