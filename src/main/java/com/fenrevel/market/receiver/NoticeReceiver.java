/*
 * Handles four custom actions, compared ignoring case. An app-update action either starts a
 * download for each listed game or, on a non-Wi-Fi connection with the Wi-Fi-only setting on,
 * records each one as failed and saves it. A push action opens the screen for the push's content
 * type, cancels the matching notification and reports the open to JPush. The other two actions
 * open the download manager or the game update screen.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.common.PushBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.NetworkState;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.notify.download.NotificationHelper;
import com.fenrevel.market.user.account.UserManager;

import java.util.ArrayList;

public class NoticeReceiver extends BroadcastReceiver {

    public static final String EXTRA_ACTION_NAME = "ACTION_NAME";
    public static final String EXTRA_ACTION_DATA = "ACTION_DATA";

    public static final String ACTION_APP_UPDATE = "ACTION_APP_UPDATE";
    public static final String ACTION_PUSH_MSG = "ACTION_PUSH_MSG";
    public static final String ACTION_DOWN = "ACTION_DOWN";
    public static final String ACTION_MANAGER_UPDATE = "ACTION_MANAGER_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (ACTION_APP_UPDATE.equalsIgnoreCase(action)) {
            NotificationHelper.getInstance().cancel(2);
            ArrayList<ApkInfoBean> apkInfoBeen = intent.getParcelableArrayListExtra(EXTRA_ACTION_DATA);
            // Example: on mobile data with isDownByWifi true, each game is saved as failed; when
            // offline, on Wi-Fi or with the setting off, each one is started.
            if (NetworkState.getInstance().isNetworkConnected()
                    && !NetworkState.getInstance().isWifiConnected()
                    && AppSettings.getInstance().isDownByWifi()) {
                for (ApkInfoBean data : apkInfoBeen) {
                    DownloadInfo downloadInfo = DownloadInfo.fromGameInfo(data.mTagBean.game);
                    // Status 16 is the same status DownloadReceiver routes to onFailed.
                    downloadInfo.status = 16;
                    DownloadStatusNotifier.getInstance().onFailed(downloadInfo);
                    DownloadStatusNotifier.getInstance().saveTask(downloadInfo);
                }
            } else {
                for (ApkInfoBean data : apkInfoBeen) {
                    BoxApplication.startDownload(context, DownloadInfo.fromGameInfo(data.mTagBean.game), "");
                }
            }

        } else if (ACTION_PUSH_MSG.equalsIgnoreCase(action)) {
            PushBean pushBean = intent.getParcelableExtra(EXTRA_ACTION_DATA);
            // The cancelled ids match those PushReceiver passes to showPush for each content type:
            // 2→3, 4→4, 5→8, 1→5 and 3→6.
            if (2 == pushBean.contentType) {
                GameNavigator.openGameDetailDefault(context, pushBean.objectId);
                NotificationHelper.getInstance().cancel(3);
            } else if (4 == pushBean.contentType) {
                // For type 4, objectTitle is opened as a URL rather than objectId being used.
                PackageHelper.getInstance().openUrl(pushBean.objectTitle);
                NotificationHelper.getInstance().cancel(4);
            } else if (5 == pushBean.contentType) {
                GameNavigator.openGameDetailDefault(context, pushBean.objectId);
                NotificationHelper.getInstance().cancel(8);
            } else {
                // Types 1 and 3 act only for a logged-in user; objectId must parse as an int
                // comment id, or Integer.parseInt throws NumberFormatException.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (1 == pushBean.contentType) {
                        CommentItemBean commentItemBean = new CommentItemBean();
                        commentItemBean.comment.id = Integer.parseInt(pushBean.objectId);
                        GameNavigator.openComment(context, commentItemBean, true, true);
                        NotificationHelper.getInstance().cancel(5);
                    } else if (3 == pushBean.contentType) {
                        CommentItemBean commentItemBean = new CommentItemBean();
                        commentItemBean.comment.id = Integer.parseInt(pushBean.objectId);
                        GameNavigator.openComment(context, commentItemBean, true, false);
                        NotificationHelper.getInstance().cancel(6);
                    }
                }
            }
            // Reported for every push action, even when a logged-out user's type 1 or 3 push opens
            // nothing.
            JPushInterface.reportNotificationOpened(context, pushBean.pushMsgId);
        } else if (ACTION_DOWN.equalsIgnoreCase(action)) {
            SettingsNavigator.openDownloadManager(context);
        } else if (ACTION_MANAGER_UPDATE.equalsIgnoreCase(action)) {
            SettingsNavigator.openGameUpdate(context);
        }
    }
}
