/*
 * Singleton that shows toasts from the application context and replaces any toast still showing.
 * It can also post the same call to a handler, optionally after a delay.
 */
package com.fenrevel.market.util;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenrevel.market.application.BoxApplication;

public class ToastHelper extends BaseHelper {

    private ToastHelper() {
        attachApplication(BoxApplication.instance);
    }

    private static ToastHelper instance;
    public static ToastHelper getInstance() {
        synchronized (ToastHelper.class) {
            if(instance == null) {
                instance = new ToastHelper();
            }
        }
        return instance;
    }

    /**
     * The resource variants resolve the string immediately, on the caller's thread.
     */
    public void showShortToastRes(int resId) {
        String content = application.getString(resId);
        showToast(content, Toast.LENGTH_SHORT);
    }

    public void showShortToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    public void showLongToastRes(int resId) {
        String content = application.getString(resId);
        showToast(content, Toast.LENGTH_LONG);
    }

    public void showLongToast(String content) {
        showToast(content, Toast.LENGTH_LONG);
    }

    private Toast toast = null;
    public void showToast(String content, int duration) {
        // Null or empty text shows nothing and leaves the current toast in place.
        if(TextUtils.isEmpty(content)) {
            return;
        }

        // Cancelling the previous toast lets a new message replace it at once instead of waiting
        // behind it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        // Building the toast on the application context keeps it from holding an activity.
        toast = Toast.makeText(application,
                content,
                duration);

        toast.show();
    }

    public void postToastRes(Handler handler, int resId , int duration) {
        String content = application.getString(resId);
        postToastDelayed(handler, content, duration, 0);
    }

    public void postToast(Handler handler, final String content , int duration) {
        postToastDelayed(handler, content, duration, 0);
    }

    public void postToastResDelayed(Handler handler, int resId , int duration, long delay) {
        String content = application.getString(resId);
        postToastDelayed(handler, content, duration, delay);
    }

    /**
     * The text and duration are captured now; showToast runs later, on whatever thread the given
     * handler serves.
     */
    public void postToastDelayed(Handler handler, final String content , final int duration, long delay) {
        HandlerUtils.postDelayed(handler, new Runnable() {
            @Override
            public void run() {
                showToast(content, duration);
            }
        }, delay);
    }
}
