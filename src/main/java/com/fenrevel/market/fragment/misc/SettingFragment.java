/*
 * Settings screen that loads three saved preferences into check views, writes each change back to
 * AppSettings in onSwitch, and routes row taps to actions such as clearing cache, checking for a
 * box update, opening accessibility settings and logging out. initViews must run before any click,
 * because it registers the fragment as the check-change listener and hides the logout row for
 * guests. View fields and click handlers are bound through @FindView and @ViewClick, and
 * SettingFragmentBinder makes the same bindings by hand. Several actions post delayed work on
 * mHandler, and a hidden tap sequence on the download title toggles debug mode and then ends the
 * process.
 */
package com.fenrevel.market.fragment.misc;

import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.contract.settings.SettingsView;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.helper2.GameBoxUpdateChecker;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.picture.PictureBaseFragment;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.custom.CheckView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class SettingFragment extends BaseToolbarFragment<PictureBaseFragment>
        implements SettingsView {
    @FindView(R.id.fragment_settings_download_only_by_wifi_check)
    protected CheckView wifiOnlyCheck;
    @FindView(R.id.fragment_settings_install_end_to_del_pkg_check)
    protected CheckView deleteApkAfterInstallCheck;
    @FindView(R.id.fragment_settings_install_pkg_dir)
    protected TextView installDirText;
    @FindView(R.id.fragment_settings_common_app_update_notice_check)
    protected CheckView appUpdateNoticeCheck;
    @FindView(R.id.fragment_settings_common_cache_desc)
    protected TextView cacheDescText;
    @FindView(R.id.fragment_settings_common_box_update_desc)
    protected TextView boxUpdateDescText;
    @FindView(R.id.fragment_settings_logout)
    protected TextView logoutText;
    @FindView(R.id.fragment_settings_logout_line)
    protected View logoutLine;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        wifiOnlyCheck.setCheck(AppSettings.getInstance().isDownByWifi());
        deleteApkAfterInstallCheck.setCheck(AppSettings.getInstance().isInstallEndToDel());
        // The install-directory label comes from a format string resource, filled with the APK
        // directory path that CacheManager reports.
        installDirText.setText(getResources()
                .getString(R.string.text_settings_install_pkg_dir, CacheManager.getInstance().getApkDirPath()));
        appUpdateNoticeCheck.setCheck(AppSettings.getInstance().isAppUpdateNotice());

        // The fragment itself is the listener for all three checks, so onSwitch has to tell them
        // apart by which view fired.
        wifiOnlyCheck.setOnCheckChangeListener(this);
        deleteApkAfterInstallCheck.setOnCheckChangeListener(this);
        appUpdateNoticeCheck.setOnCheckChangeListener(this);

        // For a guest, the logout row and its divider line are both hidden. This method never sets
        // them back to visible.
        if (!UserManager.getInstance().isLoggedIn()) {
            logoutText.setVisibility(View.GONE);
            logoutLine.setVisibility(View.GONE);
        }
        // GameBoxUpdateChecker writes the version text straight into boxUpdateDescText.
        GameBoxUpdateChecker.getInstance().showVersion(boxUpdateDescText);
    }

    @Override
    public void onSwitch(View v, boolean isCheck) {
        if (v.equals(wifiOnlyCheck)) {
            AppSettings.getInstance().setDownByWifi(isCheck);
        } else if (v.equals(deleteApkAfterInstallCheck)) {
            AppSettings.getInstance().setInstallEndToDel(isCheck);
        } else if (v.equals(appUpdateNoticeCheck)) {
            AppSettings.getInstance().setAppUpdateNotice(isCheck);
        }
    }

    @ViewClick(R.id.fragment_settings_download_only_by_wifi)
    void onWifiOnlyClick(View v) {
        // This only flips the check view's state. The method itself does not write to AppSettings.
        wifiOnlyCheck.setCheck(!wifiOnlyCheck.isChecked());
    }

    @ViewClick(R.id.fragment_settings_install_by_auto)
    void onAutoInstallClick(View v) {
        SettingsNavigator.openAccessibilitySettings(activity);
    }

    @ViewClick(R.id.fragment_settings_install_end_to_del_pkg)
    void onDeleteApkClick(View v) {
        deleteApkAfterInstallCheck.setCheck(!deleteApkAfterInstallCheck.isChecked());
    }

    @ViewClick(R.id.fragment_settings_common_app_update_notice)
    void onUpdateNoticeClick(View v) {
        appUpdateNoticeCheck.setCheck(!appUpdateNoticeCheck.isChecked());
    }

    @ViewClick(R.id.fragment_settings_common_clear_cache)
    void onClearCacheClick(View v) {
        // The toast appears before the pending-download check, so it shows whether or not any
        // cache is cleared.
        showToastById(R.string.dlg_loading_cache_clear);
        // If any download URL is still pending, a notice dialog is queued and the cache
        // directories are left alone. Only with zero pending URLs does clearCacheDirs run.
        if (DownloadStatusNotifier.getInstance().pendingUrlCount() != 0) {
            // 弹窗提示
            NoticeDialog dialog = new NoticeDialog(activity)
                    .setTitleRes(R.string.dlg_down_apk_ing);
            DialogManager.getInstance().addDialogWithOwner(dialog);
        } else {
            CacheManager.getInstance().clearCacheDirs();
        }
        // This is posted in both branches, so openLogin runs 1500 ms after every tap on the
        // clear-cache row.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                openLogin();
            }
        }, 1500);
    }

    @ViewClick(R.id.fragment_settings_common_box_update)
    void onBoxUpdateClick(View v) {
        GameBoxUpdateChecker.getInstance().checkUpdate(activity, false);
    }

    /**
     * count holds the taps inside the current window, and time holds the time in ms when that
     * window started.
     */
    private int count;
    private long time;

    @ViewClick(R.id.fragment_settings_download_title)
    void onVersionTitleClick(View v) {
        // The window is measured from its first tap, because time is not updated while taps keep
        // landing inside it. With time starting at 0, the first tap falls in the else branch and
        // opens a window. The next 11 taps within 5000 ms raise count to 11, which passes the
        // check, so 12 taps in all toggle debug mode.
        if (System.currentTimeMillis() - time < 5000) {
            count++;
            if (count > 10) {
                // Only count is reset here, not time, so more taps inside the same 5 s window keep
                // counting from zero.
                count = 0;
                BoxApplication.instance.toggleDebugMode();
                // About one second after the toggle, the app's own process is killed.
                HandlerUtils.postDelayed(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        Process.killProcess(Process.myPid());
                    }
                }, 1000);
            }
        } else {
            count = 0;
            time = System.currentTimeMillis();
        }
    }

    @Override
    protected String getName() {
        return "SettingFragment";
    }

    @ViewClick(R.id.fragment_settings_logout)
    void onLogoutClick(View v) {
        // A tap while logged out does nothing.
        if (UserManager.getInstance().isLoggedIn()) {
            // 退出登录
            final Runnable logoutAction = new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().logout();
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_logout_success);
                    logoutText.setVisibility(View.GONE);
                    activity.finish();
                }
            };
            // While a game speed-up is running, logout waits for the dialog's confirm button. The
            // return stops the immediate call below.
            if (GameSpeedHelper.getInstance().isRunning()) {
                // 加速中, 弹窗提示
                NoticeDialog noticeDialog = new NoticeDialog(activity);
                noticeDialog.setContent(getString(R.string.dlg_account_logout_notice));
                noticeDialog.setSureListener(new ViewActionListener() {
                    @Override
                    public void onItemAction(View v, BaseDialog dialog) {
                        // 确定退出
                        logoutAction.run();
                    }
                });
                DialogManager.getInstance().addDialogWithOwner(noticeDialog);
                return;
            }
            logoutAction.run();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }
}
