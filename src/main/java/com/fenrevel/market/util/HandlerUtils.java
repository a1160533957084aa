/*
 * Static wrappers around Handler calls that do nothing when the handler is null. Callers can send,
 * post or cancel messages and runnables without checking the handler first.
 */
package com.fenrevel.market.util;

import android.os.Handler;
import android.os.Message;

public class HandlerUtils {

    /**
     * A delay of 0 still queues the message on the handler's looper; it is not handled inline.
     */
    public static final void sendEmptyMessage(Handler handler, int id) {
        sendEmptyMessageDelayed(handler, id, 0);
    }

    public static final void sendEmptyMessageDelayed(Handler handler, int id, long delay) {
        if (handler != null) handler.sendEmptyMessageDelayed(id,
                delay);
    }

    public static final void sendMessageDelayed(Handler handler, Message id, long delay) {
        if (handler != null) handler.sendMessageDelayed(id,
                delay);
    }

    /**
     * Creates a new Message, not one from Message.obtain, carrying what, arg1 and arg2. Send it
     * with sendMessageDelayed.
     */
    public static final Message obtainMessage(int messageCode, int value1, int value2) {
        Message msg = new Message();
        msg.what = messageCode;
        msg.arg1 = value1;
        msg.arg2 = value2;
        return msg;
    }

    public static final void post(Handler handler, Runnable r) {
        postDelayed(handler, r, 0);
    }

    public static final void postDelayed(Handler handler, Runnable r, long delay) {
        if (handler != null) handler.postDelayed(r, delay);
    }

    public static final void removeMessages(Handler handler, int id) {
        if (handler != null) handler.removeMessages(id);
    }

    public static final void removeCallback(Handler handler, Runnable r) {
        if (handler != null) handler.removeCallbacks(r);
    }

    public static final void removeAllCallbacks(Handler handler) {
        // A null token removes every pending callback and message on this handler.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Does the same as removeAllCallbacks.
     */
    public static final void cancelAll(Handler handler) {
        removeAllCallbacks(handler);
    }
}
