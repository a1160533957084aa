/*
 * Builds and posts status-bar notifications for pushes, app updates and downloads through one
 * lazily created singleton. Creating the instance attaches BoxApplication.instance, which creates
 * the shared text RemoteViews and the NotificationManager; on Android O and later it also
 * registers two channel groups and two channels. Push and download notifications write title,
 * description and time into that shared RemoteViews through setTitleAndDesc, then buildAndNotify
 * turns it into a Notification; the app-update path fills its own layout instead. Tap targets are
 * broadcast PendingIntents from NotificationIntents, and the int passed as kind or notifyId
 * becomes the notification id, so a later post with the same id replaces the earlier one.
 */
package com.fenrevel.market.notify.download;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.common.PushBean;
import com.fenrevel.market.ui.target.RemoteViewsTarget;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.format.DateFormatter;

import java.util.Arrays;
import java.util.List;

public class NotificationHelper extends BaseHelper {
    public static final String GROUP_ID = "group_id";
    public static final String DOWN_GROUP_ID = "group_id_down";
    public static final String DOWN_CHANNEL_ID = "channel_id_down";
    public static final String DOWN_CHANNEL_NAME = "游戏盒子下载通知栏";
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "游戏盒子通知栏";
    /**
     * Set lazily by getInstance while holding the class lock.
     */
    private static NotificationHelper instance;

    private NotificationManager notificationManager = null;
    /**
     * One RemoteViews shared by showPush and showDownload. Each call overwrites its texts and
     * icon, so a notification built from it shows whatever the view holds when buildAndNotify
     * runs.
     */
    private RemoteViews notificationView = null;

    private NotificationHelper() {
        // The instance is always bound to BoxApplication.instance, so that field must be set
        // before the first getInstance call.
        attachApplication(BoxApplication.instance);
    }

    public static NotificationHelper getInstance() {
        // The whole check-and-create runs inside the class lock, so concurrent first calls still
        // produce a single instance.
        synchronized (NotificationHelper.class) {
            if (null == instance) {
                instance = new NotificationHelper();
            }
        }
        return instance;
    }

    @Override
    public void attachApplication(Application application) {
        super.attachApplication(application);
        // Reads this.application right after the super call, so that call must come first.
        notificationView = new RemoteViews(this.application.getPackageName(), R.layout.notification_text_layout);
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Below that, getNotificationCompat builds without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    @TargetApi(26)
    public void createChannels() {
        // Each group reuses the display name of its channel as the group name.
        List<NotificationChannelGroup> list = Arrays.asList(new NotificationChannelGroup(GROUP_ID, CHANNEL_NAME), new NotificationChannelGroup(DOWN_GROUP_ID, DOWN_CHANNEL_NAME));
        notificationManager.createNotificationChannelGroups(list);
        List<NotificationChannel> channels = Arrays.asList(
                createChannel(GROUP_ID, CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW),
                createChannel(DOWN_GROUP_ID, DOWN_CHANNEL_ID, DOWN_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        notificationManager.createNotificationChannels(channels);
    }

    @TargetApi(26)
    private NotificationChannel createChannel(String groupId, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setGroup(groupId);
        // Vibration is switched off and the pattern set to {0} on every channel made here, on top
        // of IMPORTANCE_LOW.
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        return channel;
    }

    private void createIndexedChannel(NotificationManager manager, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(index + "'", index + "'", NotificationManager
                    .IMPORTANCE_MIN);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * These values are passed through to buildAndNotify as notification ids. showAppUpdate always
     * uses NOTIFY_KIND_2, so each new update notification replaces the previous one.
     */
    public static final int NOTIFY_KIND_1 = 1;
    public static final int NOTIFY_KIND_2 = 2;
    public static final int NOTIFY_KIND_3 = 3;
    public static final int NOTIFY_KIND_4 = 4;
    public static final int NOTIFY_KIND_5 = 5;
    public static final int NOTIFY_KIND_6 = 6;
    public static final int NOTIFY_KIND_7 = 7;
    public static final int NOTIFY_KIND_8 = 8;

    public void showPush(PushBean bean, int kind) {
        // A tap sends an ACTION_PUSH_MSG broadcast. The bean is attached only if it is Parcelable,
        // because buildIntent attaches only Parcelable or ArrayList data.
        Intent intent = NotificationIntents.buildIntent("ACTION_PUSH_MSG", bean);
        PendingIntent pendingIntent = NotificationIntents.broadcastPendingIntent(intent);
        // msgTitle serves as both title and ticker. If msgTitle is empty, buildAndNotify falls
        // back to msgContent for the title.
        setTitleAndDesc(bean.msgTitle, bean.msgContent);
        buildAndNotify(bean.msgTitle, bean.msgContent, bean.msgTitle, pendingIntent, kind, notificationView);
    }

    public void showAppUpdate(List<ApkInfoBean> list) {
        // With an empty list nothing is posted, and no earlier update notification is removed.
        if (list.isEmpty()) {
            return;
        }

        // A fresh layout is built on each call, so this path never touches the shared text view.
        RemoteViews appUpdateRemoteViews = new RemoteViews(application.getPackageName(), R.layout
                .notification_app_update_layout);
        int[] ids = new int[]{
                R.id.notification_app_update_layout_update_icon_1,
                R.id.notification_app_update_layout_update_icon_2,
                R.id.notification_app_update_layout_update_icon_3};

        // At most three icons are shown, while the title carries the full count. With 5
        // updates, tmp is 3, icons 1 to 3 are shown and the title is formatted with "5".
        int tmp = Math.min(ids.length, list.size());
        for (int i = 0; i < tmp; i++) {
            // Only the filled slots are made visible. For example, with 2 updates, slot 3 keeps
            // whatever visibility the layout gives it.
            appUpdateRemoteViews.setViewVisibility(ids[i], View.VISIBLE);
            ApkInfoBean infoBean = list.get(i);
            // infoBean.packageInfo must be non-null, because it is dereferenced outside the try
            // blocks in setAppIcon.
            setAppIcon(appUpdateRemoteViews, ids[i], infoBean.packageInfo.applicationInfo);
        }

        String noticeText = application.getResources().getString(R.string.notice_app_update_title, String.valueOf(list.size()));
        appUpdateRemoteViews.setTextViewText(R.id.notification_app_update_layout_title, noticeText);

        PendingIntent pendingIntent = NotificationIntents.appUpdatePendingIntent(list);
        // There are two tap targets. The update-icon view fires the ACTION_APP_UPDATE broadcast
        // carrying the list, while the rest of the notification uses the ACTION_MANAGER_UPDATE
        // intent, set as contentIntent in buildAndNotify.
        appUpdateRemoteViews.setOnClickPendingIntent(R.id.notification_app_update_layout_update_icon, pendingIntent);

        Intent intent = NotificationIntents.buildIntent("ACTION_MANAGER_UPDATE", null);
        PendingIntent pendingIntent2 = NotificationIntents.broadcastPendingIntent(intent);
        buildAndNotify(noticeText, noticeText, noticeText, pendingIntent2, NOTIFY_KIND_2, appUpdateRemoteViews);
    }

    private void setAppIcon(RemoteViews remoteViews, int imgViewId, ApplicationInfo applicationInfo) {
        try {
            // The icon is set first, then the logo, so when both exist the logo's bitmap
            // overwrites the icon's. Each step has its own try: a drawable that is not a
            // BitmapDrawable throws a ClassCastException, which is printed, and the image stays as
            // it was.
            if (applicationInfo.icon > 0) {
                Drawable drawable = applicationInfo.loadIcon(application.getPackageManager());
                remoteViews.setImageViewBitmap(imgViewId, ((BitmapDrawable) drawable).getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (applicationInfo.logo > 0) {
                Drawable logo = applicationInfo.loadLogo(application.getPackageManager());
                remoteViews.setImageViewBitmap(imgViewId, ((BitmapDrawable) logo).getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDownload(String title, String desc, String tickerText, int notifyId, String icon, String gmtCreate) {
        //具体的显示方式
        final Runnable showNotification = new Runnable() {
            @Override
            public void run() {
                Intent intent = NotificationIntents.buildIntent("ACTION_DOWN", null);
                PendingIntent pendingIntent = NotificationIntents.broadcastPendingIntent(intent);
                // Passing an empty desc makes setTitleAndDesc show the notice_view string on the
                // custom view, while desc itself still reaches buildAndNotify as the content text.
                setTitleAndDesc(title, "");
                buildAndNotify(title, desc, tickerText, pendingIntent, notifyId, notificationView);
            }
        };
        //先使用默认图标
        try {
            // The launcher icon is set first, so the onLoadFailed path still posts with an icon in
            // place.
            Drawable drawable = application.getResources().getDrawable(R.mipmap.ic_launcher);
            notificationView.setBitmap(R.id.notification_text_layout_icon, "setImageBitmap", ((BitmapDrawable) drawable).getBitmap());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RemoteViewsTarget viewsTarget = new RemoteViewsTarget(icon, notificationView, gmtCreate) {
            @Override
            public void onImageLoaded(String url, BitmapDrawable resource, RemoteViews remoteViews, String any) {
                // The loaded bitmap replaces the default in the RemoteViews given to the target,
                // which is notificationView.
                remoteViews.setBitmap(R.id.notification_text_layout_icon, "setImageBitmap", resource.getBitmap());
                showNotification.run();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showNotification.run();
            }
        };
        new ImageLoader.RequestBuilder()
                .setContext(application)
                .setModel(icon)
                .setPlaceholder(R.mipmap.ic_launcher)
                .setTarget(viewsTarget)
                .start3();
    }

    public void setTitleAndDesc(String title, String desc) {
        notificationView.setTextViewText(R.id.notification_text_layout_title, title);

        // A null or empty desc falls back to the notice_view string.
        if (!TextUtils.isEmpty(desc)) {
            notificationView.setTextViewText(R.id.notification_text_layout_desc, desc);
        } else {
            desc = application.getResources().getString(R.string.notice_view);
            notificationView.setTextViewText(R.id.notification_text_layout_desc, desc);
        }
        // The time shown is the clock when the texts are set, formatted by formatHourMinute.
        String hour = DateFormatter.getInstance().formatHourMinute(System.currentTimeMillis());
        notificationView.setTextViewText(R.id.notification_text_layout_time, hour);
    }

    private void buildAndNotify(String title, String content, String tickerText, PendingIntent pendingIntent, int notifyId, RemoteViews rv) {
        // A null or empty title falls back to content.
        if (TextUtils.isEmpty(title)) {
            title = content;
        }
        // The large icon is decoded from resources again on every post.
        Bitmap largeIcon = BitmapFactory.decodeResource(application.getResources(), R.mipmap.ic_launcher);
        Notification notify = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the builder uses CHANNEL_ID for every notification, downloads
            // included.
            notify = getNotificationO(title, tickerText, content, pendingIntent, largeIcon);
        } else {
            notify = getNotificationCompat(title, tickerText, content, pendingIntent, largeIcon);
        }
        // These fields are assigned after build, so whenever rv is non-null it replaces the
        // builder's standard content view, and the ticker and tap intent are set on both paths.
        notify.tickerText = tickerText;
        if (null != rv) {
            notify.contentView = rv;
        }
        notify.contentIntent = pendingIntent;
        notify(notifyId, notify);
    }

    @TargetApi(26)
    private Notification getNotificationO(String title, String tickerText, String content, PendingIntent
            pendingIntent, Bitmap largeIcon) {
        // The builder's content title is tickerText and its content text is the title argument.
        return new Notification.Builder(application, CHANNEL_ID)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(application.getResources().getColor(R.color.color_blue))
                .setContentTitle(tickerText)
                .setContentIntent(pendingIntent)
                .setContentText(title)
                .build();
    }

    private Notification getNotificationCompat(String title, String tickerText,
                                               String content, PendingIntent pendingIntent, Bitmap largeIcon) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(application);
        // Below Lollipop the small icon is the launcher mipmap and no colour is set.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(application.getResources().getColor(R.color.color_blue))
                    .setSmallIcon(R.drawable.icon_notification);
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        mBuilder.setLargeIcon(largeIcon)
                .setContentTitle(tickerText)
                .setContentIntent(pendingIntent)
                .setContentText(title)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX);
        return mBuilder.build();
    }

    public void notify(int id, Notification notification) {
        // Posting an id that is already showing replaces that notification, and cancel with the
        // same id removes it.
        notificationManager.notify(id, notification);
    }

    public void cancel(int id) {
        notificationManager.cancel(id);
    }
}
