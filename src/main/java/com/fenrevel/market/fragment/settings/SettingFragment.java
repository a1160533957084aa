/*
 * Runs the settings screen. onViewCreated loads three switches from SettingsManager, shows the
 * install directory, hides logout for signed-out users and hands the update text view to
 * UpdateManager. Tapping a switch row flips its CheckView, and onCheckedChanged writes the new
 * value back to SettingsManager after matching which view changed. Other taps open install
 * settings, check for updates, log out, or start a cache clear followed by a delayed refresh.
 */
package com.fenrevel.market.fragment.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.dialog.DialogBuilder;
import com.fenrevel.market.download.task.CacheManager;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.model.settings.SettingBean;
import com.fenrevel.market.ui.listener.CheckChangeListener;
import com.fenrevel.market.utils.HandlerUtils;
import com.fenrevel.market.utils.PathManager;
import com.fenrevel.market.utils.ToastHelper;
import com.fenrevel.market.utils.manager.DialogManager;
import com.fenrevel.market.utils.manager.SettingsManager;
import com.fenrevel.market.utils.manager.UpdateManager;
import com.fenrevel.market.utils.navigation.Navigator;
import com.fenrevel.market.utils.user.UserManager;
import com.fenrevel.market.widget.custom.CheckView;

public class SettingFragment extends BaseFragment<SettingBean> implements CheckChangeListener {
    @BindView(R.id.lc)
    protected CheckView mDownloadByWiFiCheckView;
    @BindView(R.id.lh)
    protected CheckView mInstallEndToDelPkgCheck;
    @BindView(R.id.lj)
    protected TextView mInstallPkgDir;
    @BindView(R.id.lm)
    protected CheckView mAppUpdateNoticeCheck;
    @BindView(R.id.lp)
    protected TextView mCacheClearDesc;
    @BindView(R.id.ls)
    protected TextView mBoxCheckUpdateDesc;
    @BindView(R.id.lu)
    protected TextView mLogoutView;

    @Override
    protected String getName() {
        return "SettingFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ck;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View view) {
        super.onViewCreated(inflater, view);

        // Listeners are attached only after these initial setChecked calls, so loading saved
        // values cannot reach onCheckedChanged through this fragment.
        mDownloadByWiFiCheckView.setChecked(SettingsManager.getInstance().isDownloadByWifi());
        mInstallEndToDelPkgCheck.setChecked(SettingsManager.getInstance().isInstallEndToDelPkg());
        // The install directory fills the placeholder in the R.string.fy resource.
        mInstallPkgDir.setText(this.getResources().getString(R.string.fy, PathManager.getInstance().getInstallDir()));
        mAppUpdateNoticeCheck.setChecked(SettingsManager.getInstance().isAppUpdateNotice());

        mDownloadByWiFiCheckView.setOnCheckedChangeListener(this);
        mInstallEndToDelPkgCheck.setOnCheckedChangeListener(this);
        mAppUpdateNoticeCheck.setOnCheckedChangeListener(this);

        if (!UserManager.getInstance().isLogin()) {
            mLogoutView.setVisibility(View.GONE);
        }
        UpdateManager.getInstance().bindUpdateDesc(mBoxCheckUpdateDesc);
    }

    @Override
    public void onCheckedChanged(View v, boolean checked) {
        // Views other than the three switches fall through and change nothing.
        if (v.equals(mDownloadByWiFiCheckView)) {
            SettingsManager.getInstance().setDownloadByWifi(checked);
        } else if (v.equals(mInstallEndToDelPkgCheck)) {
            SettingsManager.getInstance().setInstallEndToDelPkg(checked);
        } else if (v.equals(mAppUpdateNoticeCheck)) {
            SettingsManager.getInstance().setAppUpdateNotice(checked);
        }
    }

    @OnClick(R.id.lb)
    void onDownOnlyByWifiClick(View v) {
        // No setting is written here; storing it depends on CheckView reporting the new state to
        // onCheckedChanged.
        mDownloadByWiFiCheckView.setChecked(!mDownloadByWiFiCheckView.isChecked());
    }

    @OnClick(R.id.le)
    void gotoSetInstallByAuto(View v) {
        Navigator.openInstallSettings(activity);
    }

    @OnClick(R.id.lg)
    void onInstallEndToDelPkgClick(View v) {
        mInstallEndToDelPkgCheck.setChecked(!mInstallEndToDelPkgCheck.isChecked());
    }

    @OnClick(R.id.ll)
    void onAppUpdateNoticeClick(View v) {
        mAppUpdateNoticeCheck.setChecked(!mAppUpdateNoticeCheck.isChecked());
    }

    @OnClick(R.id.lo)
    void onClearCacheClick(View v) {
        showToast(R.string.ba);
        if (CacheManager.getInstance().getCacheSize() != 0) {
            DialogBuilder dialog = new DialogBuilder(activity).setMessage(R.string.at);
            DialogManager.getInstance().show(dialog);
        } else {
            PathManager.getInstance().clearCache();
        }
        // The refresh runs through mHandler 1500 ms after the tap on either branch.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                refreshCache();
            }
        }, 1500L);
    }

    @OnClick(R.id.lr)
    void onBoxCheckUpdateClick(View v) {
        UpdateManager.getInstance().checkUpdate(activity, false);
    }

    /**
     * Tap count and window start time in milliseconds for onChangeDebug, kept across taps.
     */
    private int count;
    private long time;

    // More than ten taps within five seconds clear the application state and exit
    @OnClick(R.id.la)
    void onChangeDebug(View v) {
        // The window is fixed at the tap that reset it, and it does not slide. For example, a tap
        // at 0 ms sets count to 0, and eleven more taps before 5000 ms raise it to 11, so the
        // twelfth tap in the window exits.
        if (System.currentTimeMillis() - time < 5000) {
            count++;
            if (count > 10) {
                count = 0;
                BoxApplication.instance.clearAll();
                System.exit(0);
            }
        } else {
            count = 0;
            time = System.currentTimeMillis();
        }
    }

    @OnClick(R.id.lu)
    void onLogout(View v) {
        // Logs out first, then hides the button and closes the activity.
        UserManager.getInstance().logout();
        ToastHelper.getInstance().showToast(R.string.ha);
        mLogoutView.setVisibility(View.GONE);
        activity.finish();
    }


}
