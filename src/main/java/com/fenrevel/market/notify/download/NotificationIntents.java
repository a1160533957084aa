/*
 * Builds explicit Intents aimed at NoticeReceiver and wraps them in broadcast or activity
 * PendingIntents. The factories use the current time as the request code, with
 * FLAG_UPDATE_CURRENT.
 */
package com.fenrevel.market.notify.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcelable;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.receiver.NoticeReceiver;

import java.util.ArrayList;
import java.util.List;

public class NotificationIntents {

    public static PendingIntent activityPendingIntent(Intent intent) {
        // Casting the millisecond clock to int gives a new request code on each call, so a new
        // PendingIntent leaves an older one's extras alone unless both are made in the same
        // millisecond.
        return PendingIntent.getActivity(BoxApplication.instance, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent broadcastPendingIntent(Intent intent) {
        return PendingIntent.getBroadcast(BoxApplication.instance, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent appUpdatePendingIntent(List<ApkInfoBean> list) {
        // Copying into java.util.ArrayList makes buildIntent take its ArrayList branch. A list
        // from Arrays.asList, for example, would be sent with no data.
        ArrayList<ApkInfoBean> updateList = new ArrayList<>();
        updateList.addAll(list);
        Intent intent = buildIntent("ACTION_APP_UPDATE", updateList);
        return broadcastPendingIntent(intent);
    }

    public static Intent buildIntent(String action, Object data) {
        Intent intent = new Intent(BoxApplication.instance, NoticeReceiver.class);
        intent.setAction(action);

        // Null or any other type attaches nothing. The ArrayList cast is unchecked, so its
        // elements must be Parcelable.
        if (data instanceof Parcelable)
            intent.putExtra("ACTION_DATA", (Parcelable) data);
        else if (data instanceof ArrayList)
            intent.putParcelableArrayListExtra("ACTION_DATA", (ArrayList<? extends Parcelable>) data);
        return intent;
    }

}
