package com.fenrevel.market.download;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;

import org.junit.Test;

/** Push messages: the JPush stand-in's broadcast, the notification and what a tap opens. */
public class PushTest extends AppTest {

    static void push(String json) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(BoxApplication.instance.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, json);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
        BoxApplication.instance.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gamePushShowsNoticeWhoseTapOpensTheGame() throws Exception {
        NotificationManager nm = (NotificationManager) BoxApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        push("{\"contentType\":2,\"objectId\":\"1\",\"msgTitle\":\"新游上线\",\"msgContent\":\"星海远征开服\"}");

        await(() -> shadowOf(nm).getNotification(3) != null);
        Notification notice = shadowOf(nm).getNotification(3);
        notice.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(nm).getNotification(3));
        BaseActivity detail = startNext();
        await(() -> visibleTexts(detail.getWindow().getDecorView()).contains("星海远征"));
    }
}
