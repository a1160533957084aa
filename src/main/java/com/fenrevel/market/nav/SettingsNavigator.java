/*
 * Navigator for the settings, download, media picker, message, video and web screens. Most methods
 * set extras and call launchActivity with a fragment class and a localized title. The picture and
 * camera pickers go through launchActivityForResult, so the calling Activity receives their result
 * under its request code. openAccessibilitySettings opens a system screen plus a notice, and
 * openGooglePlugin forwards to GameNavigator.
 */
package com.fenrevel.market.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.VideoPlayActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.fragment.AppUninstallFragment;
import com.fenrevel.market.fragment.AutoInstallNoticeFragment;
import com.fenrevel.market.fragment.GameAppUpdateFragment;
import com.fenrevel.market.fragment.GameDownloadFragment;
import com.fenrevel.market.fragment.UserMsgFragment;
import com.fenrevel.market.fragment.WebViewFragment;
import com.fenrevel.market.fragment.misc.DownByWifiFragment;
import com.fenrevel.market.fragment.misc.LocalPictureFragment;
import com.fenrevel.market.fragment.misc.SettingFragment;
import com.fenrevel.market.helper2.TaskStackChecker;
import com.fenrevel.market.picture.CameraPhotoFragment;
import com.fenrevel.market.services.InstallAccessibilityService;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.video.ui.VideoPlayFragment;

import java.util.ArrayList;

public class SettingsNavigator extends ActivityLauncher {

    public static void openSettings(Context context) {
        launchActivity(context, SettingFragment.class, context.getResources()
                .getString(R.string.text_settings));
    }

    public static void openAccessibilitySettings(Context context) {
        // System settings open only while the accessibility service is not connected; otherwise a
        // long toast is shown and nothing launches.
        if (InstallAccessibilityService.connected == false) {
            // Opens the platform accessibility settings through startIntent, then launches the
            // translucent notice with its title bar hidden.
            startIntent(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));

            Intent intent = new Intent();
            intent.putExtra(TRANSLUCENT, 1);
            intent.putExtra(HAS_TITLE, false);
            // The notice is launched with the application context, not the caller's, so
            // launchActivity takes its non-Activity branch. Because the new intent has no flags,
            // FLAG_ACTIVITY_NEW_TASK is added.
            launchActivity(BoxApplication.instance, AutoInstallNoticeFragment.class,
                    context.getResources().getString(R.string.text_settings_install_by_auto),
                    intent);
        } else {
            ToastHelper.getInstance().showLongToastRes(R.string.toast_install_auto_already_open);
        }
    }

    public static void openGameUpdate(Context context) {
        launchActivity(context, GameAppUpdateFragment.class, context.getResources().getString(
                R.string.text_manager_game_update));
    }

    public static void openGameManager(Context context) {
        launchActivity(context, AppUninstallFragment.class, getString(R.string.text_manager_game_manager));
    }

    public static void openDownloadManager(Context context) {
        // TaskStackChecker is initialised before the download screen starts.
        TaskStackChecker.getInstance().init();
        launchActivity(context, GameDownloadFragment.class, getString(R.string.text_manager_down_manager));
    }

    public static void openGooglePlugin(Context context) {
        // Opens no screen of its own; it shows the code detail for the fixed code google-plug-in
        // through GameNavigator.
        GameNavigator.openCodeDetail(context, "google-plug-in",
                context.getResources().getString(R.string.text_manager_google));
    }

    public static void openWifiOnlyDownload(Context context, DownloadInfo item) {
        Intent intent = new Intent();
        intent.putExtra(DATA, item);
        // Uses the translucent host and carries the DownloadInfo under DATA. putExtra only accepts
        // it if DownloadInfo is Serializable or Parcelable.
        intent.putExtra(TRANSLUCENT, 1);
        launchActivity(context, DownByWifiFragment.class,
                context.getResources().getString(R.string.text_settings_download_only_by_wifi),
                intent);
    }

    public static void openPictureSelect(Activity context, ArrayList<String> data, int max, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(DATA, data);
        // DATA carries the already chosen paths and MAX carries the limit. Only the fragment title
        // is written, because launchActivityForResult sets no activity title.
        intent.putExtra(MAX, max);
        launchActivityForResult(context, LocalPictureFragment.class,
                context.getResources().getString(R.string.text_picture_select),
                intent, requestCode);
    }

    public static void openCameraSelect(Activity context, String path, int requestCode) {
        Intent intent = new Intent();
        // The target path goes under DATA, and the outcome returns to the caller's
        // onActivityResult with requestCode.
        intent.putExtra(DATA, path);
        launchActivityForResult(context, CameraPhotoFragment.class,
                context.getResources().getString(R.string.text_camera_select),
                intent, requestCode);
    }

    public static void openUserMessages(Context context) {
        launchActivity(context, UserMsgFragment.class, context.getResources().getString(R.string.text_user_msg));
    }


    public static void openVideoDetail(Context context, GameInfo itemData) {
        Intent intent = new Intent();
        // The component is set before launchActivity runs, so VideoPlayActivity stays the host
        // instead of BaseActivity. The game's name becomes both the fragment title and the
        // activity title.
        intent.setClass(context, VideoPlayActivity.class);
        intent.putExtra(DATA, itemData);
        intent.putExtra(FLAG, true);
        launchActivity(context, VideoPlayFragment.class, itemData.name, intent);
    }

    public static void openWebPageTitled(Context context, String url, String title) {
        // Shortcut for a web page with the title bar shown.
        openWebPage(context, url, title, true);
    }
    /**
     * FLAG is set to true for every web page, and HAS_TITLE lets the caller hide the title bar;
     * the URL goes under URL.
     */
    public static void openWebPage(Context context, String url, String title, boolean hasTitle) {
        Intent intent = new Intent();
        intent.putExtra(URL, url);
        intent.putExtra(FLAG, true);
        intent.putExtra(HAS_TITLE, hasTitle);
        launchActivity(context, WebViewFragment.class, title, intent);
    }

}
