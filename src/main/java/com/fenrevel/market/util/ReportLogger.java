/*
 * Singleton that relays the selection and deselection of a string key to the registry's listeners,
 * first to all of them and then to those kept under that key. A download result can unregister the
 * listener kept under its package name.
 */
package com.fenrevel.market.util;

import android.text.TextUtils;

import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;

public class ReportLogger extends ListenerRegistry<StringActionListener> implements StringActionListener {

    private ReportLogger(){}

    private static ReportLogger instance;
    public static ReportLogger getInstance() {
        synchronized (ReportLogger.class) {
            if(instance == null) {
                instance = new ReportLogger();
            }
        }
        return instance;
    }

    @Override
    public void onSelect(String value) {
        // The anonymous class is declared inside this method, so getEnclosingMethod yields the
        // Method for onSelect itself, which is handed to the registry with the value.
        Method method = new Object(){}.getClass().getEnclosingMethod();

        // notify all listeners, then those registered for this key
        invokeAll(method, value);

        // The value serves both as the lookup key and as the argument passed on.
        invokeForKey(value, method, value);
    }

    @Override
    public void onDeselect(String value) {
        Method method = new Object(){}.getClass().getEnclosingMethod();

        // notify all listeners, then those registered for this key
        invokeAll(method, value);

        invokeForKey(value, method, value);
    }

    public void dispatchResult(DownloadInfo info, StringActionListener listener) {
        // A null info or an empty package name removes nothing.
        if (info != null && !TextUtils.isEmpty(info.packageName)) {
            removeKeyedListener(info.packageName, listener);
        }
    }

}
