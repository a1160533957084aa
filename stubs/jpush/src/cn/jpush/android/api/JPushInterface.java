/*
 * Stand-in for the JPush client SDK's JPushInterface (cn.jpush.android.api), which no registry
 * here serves. It delivers nothing by itself: push messages reach PushReceiver only as broadcasts
 * sent to it with the action and extra names below; an opened-notification report goes nowhere.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
