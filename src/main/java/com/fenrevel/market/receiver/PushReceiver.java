/*
 * Turns JPush custom messages into local notifications. For MESSAGE_RECEIVED it parses the message
 * JSON into a PushBean and attaches the JPush message id, which NoticeReceiver later reports as
 * opened. It then raises the unread message count and shows the push under a notification id
 * chosen by content type.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrevel.market.bean.common.PushBean;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.notify.download.NotificationHelper;
import com.fenrevel.market.util.prefs.AppStateManager;
import com.fenrevel.market.user.account.UserManager;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Read before the action check; only the MESSAGE_RECEIVED branch uses it.
        String msgId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            PushBean pushBean = JsonParser.getInstance().fromJson(message, PushBean.class);
            pushBean.pushMsgId = msgId;
            // Types 4, 5 and 2 are shown to everyone, under ids 4, 8 and 3, which NoticeReceiver
            // cancels for the same types.
            if (4 == pushBean.contentType) {
                AppStateManager.getInstance().increaseMsgCount();
                NotificationHelper.getInstance().showPush(pushBean, 4);
            } else if (5 == pushBean.contentType) {
                AppStateManager.getInstance().increaseMsgCount();
                NotificationHelper.getInstance().showPush(pushBean, 8);
            } else if (2 == pushBean.contentType) {
                AppStateManager.getInstance().increaseMsgCount();
                NotificationHelper.getInstance().showPush(pushBean, 3);
            } else {
                // Types 1 and 3 are shown only when the logged-in user's id equals
                // pushBean.userId, ignoring case. Any other content type is dropped without
                // raising the count.
                if (UserManager.getInstance().isLoggedIn()
                        && UserManager.getInstance().getUserId().equalsIgnoreCase(pushBean.userId)) {
                    if (1 == pushBean.contentType) {
                        AppStateManager.getInstance().increaseMsgCount();
                        NotificationHelper.getInstance().showPush(pushBean, 5);
                    } else if (3 == pushBean.contentType) {
                        AppStateManager.getInstance().increaseMsgCount();
                        NotificationHelper.getInstance().showPush(pushBean, 6);
                    }
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

        }
    }
}
