/*
 * Drives the game speed-up screen. It reads a GameSpeedCCBean from the arguments, gathers the
 * installed packages that belong to that game, and starts or stops the speed service for them.
 * init must run after loadArguments, because it reads speedBean and fills apkInfoMap from the
 * game's package name and mapping rules; onSelect and onDeselect then add or drop packages.
 * GameSpeedHelper and ReportLogger push running state, elapsed time and traffic stats back through
 * the VpnStateCallback methods, each forwarded to the view. onDestroy removes both listeners that
 * init added.
 */
package com.fenrevel.market.gamespeed;

import com.ss.android.callback.VpnStateCallback;
import com.ss.android.ui.MyVpnService;
import com.ss.android.vpn.TrafficStats;
import com.ss.android.vpn2.VpnBroadcasts;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.bean.game.speed.GameSpeedCCMatchRule;
import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.dialog.speed.SpeedServerDialog;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.ReportLogger;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.contract.game.speed.SpeedView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSpeedPresenter extends UploadPresenter<SpeedView> implements StringActionListener, VpnStateCallback {
    /**
     * Selected packages keyed by package name; toggleSpeed sends its keys and openApp offers its
     * values.
     */
    private HashMap<String, ApkInfoBean> apkInfoMap;
    private GameSpeedCCBean speedBean;
    /**
     * Snapshot of the running state taken in load; none of the callbacks update it.
     */
    private boolean speeding;

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        // Every getter below dereferences speedBean, so the bundle must carry a "data" parcelable
        // before any of them is called.
        speedBean = bundle.getParcelable("data");
    }

    public String getGameId() {
        return speedBean.gameId;
    }

    public String getIcon() {
        return speedBean.icon;
    }

    public String getPackageName() {
        return speedBean.packageName;
    }

    public GameSpeedCCBean getSpeedBean() {
        return speedBean;
    }

    @Override
    public void init() {
        super.init();
        apkInfoMap = new HashMap<>();
        // The game's own package goes in first; addApkInfo leaves it out when AppListManager has
        // no info for it.
        addApkInfo(speedBean.packageName);
        // Collect the installed packages that match the game's mapping rules
        List<String> packageNames = AppListManager.getInstance().getPackageNames();
        for (GameSpeedCCMatchRule rule : speedBean.mappingRule) {
            String packageName = rule.packageName;
            // A prefix rule matches every installed package that starts with it. For example, rule
            // "com.x.game" adds both "com.x.game" and "com.x.game.hd" when both are installed. An
            // exact rule adds only its own name.
            if (rule.isPrefix()) {
                for (String str : packageNames) {
                    if (str.startsWith(rule.packageName)) {
                        addApkInfo(str);
                    }
                }
            } else {
                addApkInfo(packageName);
            }
        }
        GameSpeedHelper.getInstance().addListener(this);
        ReportLogger.getInstance().addListener(this);
    }

    private void addApkInfo(String name) {
        // Existing keys are kept, and names AppListManager returns null for are skipped, so
        // entries added here always have non-null values.
        if (!apkInfoMap.containsKey(name)) {
            if (null != AppListManager.getInstance().getApkInfo(name)) {
                apkInfoMap.put(name, AppListManager.getInstance().getApkInfo(name));
            }
        }
    }

    @Override
    public void onSelect(String name) {
        // Unlike addApkInfo there is no null check here, so a selected name unknown to
        // AppListManager is stored with a null value.
        if (!apkInfoMap.containsKey(name)) {
            ApkInfoBean apkInfoBean = AppListManager.getInstance().getApkInfo(name);
            apkInfoMap.put(name, apkInfoBean);
        }
    }

    @Override
    public void onDeselect(String name) {
        apkInfoMap.remove(name);
    }

    @Override
    public void load() {
        super.load();
        speeding = GameSpeedHelper.getInstance().isRunning();
        if (speeding) {
            model.onSpeedStart();
            // The current elapsed time is pushed at once, so the view has a value before the
            // helper's next time callback.
            onTimeChanged(GameSpeedHelper.getInstance().getElapsedTime());
        } else {
            model.onSpeedStop();
        }
        // isRunning is queried again here, and the result is mapped to 1 when running and 0 when
        // stopped.
        onStatusChanged(GameSpeedHelper.getInstance().isRunning() ? 1 : 0);
    }

    public boolean isSpeeding() {
        return speeding;
    }

    public void toggleSpeed(View view) {
        // When stopped, the current keys of apkInfoMap are copied into a new list and sent, with
        // the bean serialized to a string, to start speeding.
        if (!GameSpeedHelper.getInstance().isRunning()) {
            List<String> pkgNames = new ArrayList<>();
            pkgNames.addAll(apkInfoMap.keySet());
            GameSpeedHelper.getInstance().startSpeed(activity, getPackageName(), pkgNames,
                    String.valueOf(getGameId()), getTitle(), JsonParser.getInstance().convert(speedBean, String.class));
        } else {
            // When running, stopping goes through a confirmation dialog. Confirming starts
            // MyVpnService with type "stop"; cancelling makes the clicked view clickable again.
            DialogManager.getInstance().addDialogWithOwner(new NoticeDialog(activity).setNoticeTitle(getString(R.string.dlg_game_speed_stop_title))
                    .setContent(getString(R.string.dlg_game_speed_stop_content))
                    .setSureText(getString(R.string.dlg_game_speed_stop_sure))
                    .setSureListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View v, BaseDialog dialog) {
                            MyVpnService.startWithType(activity, null, "stop");
                        }
                    }).setCancelListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View v, BaseDialog dialog) {
                            // Only the cancel path re-enables the view; the confirm path leaves
                            // its clickable state alone.
                            view.setClickable(true);
                        }
                    }));
        }
    }

    @Override
    public void onStatusChanged(int i) {
        model.updateState(i);
    }

    @Override
    public void onTimeChanged(long time) {
        model.showTime(time);
    }

    @Override
    public void onVpnStatus(TrafficStats trafficStats) {
        model.showSpeedInfo(trafficStats);
    }

    @Override
    public void onStopped() {
        model.showStopFailDialog();
    }

    public void openSpeedGame() {
        String launchPackage4Speed = GameSpeedHelper.getInstance().getAuthKey();
        // With no auth key from the helper, the choice falls to openApp as the main app; otherwise
        // the key is launched as a package name.
        if (TextUtils.isEmpty(launchPackage4Speed)) {
            openApp(true);
        } else {
            PackageHelper.launchApp(activity, launchPackage4Speed);
        }
    }

    public void openApp(final boolean isMainApp) {
        // An empty map falls back to the game's own package, and a single entry is opened
        // directly. Two or more entries let the user pick one in SpeedServerDialog.
        if (apkInfoMap.keySet().isEmpty()) {
            showSuccessAndOpen(getPackageName(), isMainApp);
        } else {
            List<ApkInfoBean> list = new ArrayList<>();
            list.addAll(apkInfoMap.values());
            if (list.size() == 1) {
                showSuccessAndOpen(list.get(0).packageInfo.packageName, isMainApp);
            } else {
                DialogManager.getInstance().addDialogWithOwner(new SpeedServerDialog(activity)
                        .setServers(list).setSelectListener(new SpeedServerDialog.ServerSelectListener() {
                    @Override
                    public void onServerSelected(String str) {
                        showSuccessAndOpen(str, isMainApp);
                    }
                }));
            }
        }
    }

    private void showSuccessAndOpen(String thisOpenPackage, boolean isMainApp) {
        // The launch goes ahead when AppSettings reports available or when the call came through
        // the main-app path; otherwise only a notice toast appears.
        if (AppSettings.getInstance().isAvailable() || isMainApp) {
            ToastHelper.getInstance().showLongToast(activity.getString(R.string.toast_game_speed_success, getTitle()));
            // The VPN is pointed at the package before that package is launched.
            VpnBroadcasts.startVpnForPackage(activity, thisOpenPackage);
            PackageHelper.launchApp(activity, thisOpenPackage);
        } else {
            ToastHelper.getInstance().showLongToast(activity.getString(R.string.toast_game_speed_success_notice_open_game));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A ping-server stop broadcast is sent when the screen is destroyed, then the two
        // listeners added in init are removed.
        VpnBroadcasts.sendPingServerStop(activity);
        GameSpeedHelper.getInstance().removeListener(this);
        ReportLogger.getInstance().removeListener(this);
    }
}
