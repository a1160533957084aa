/*
 * Handles a download held back by the Wi-Fi-only setting, with two buttons that both close the
 * activity. Continuing saves the task through BoxApplication and turns the Wi-Fi-only setting off.
 * Deferring marks the task with status 16 and stores it through CacheManager. Both read the task
 * from data, which must be set before either button is tapped.
 */
package com.fenrevel.market.fragment.settings;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.download.task.CacheManager;
import com.fenrevel.market.download.task.TaskBean;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.model.settings.DownByWifiBean;
import com.fenrevel.market.utils.manager.SettingsManager;

public class DownByWifiFragment extends BaseFragment<DownByWifiBean> {
    @Override
    protected String getName() {
        return "DownByWifiFragment";
    }

    @Override
    protected int getContentPadding() {
        return 0;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View view) {
        super.onViewCreated(inflater, view);

        view.setBackgroundResource(R.color.ap);
    }

    @OnClick(R.id.eu)
    void downGoon(View v) {
        BoxApplication.saveTask(data.getTask(), "");
        // Turns the setting off through the shared SettingsManager instance, so the change is
        // app-wide and not limited to this task.
        SettingsManager.getInstance().setDownloadByWifi(false);

        activity.finish();
    }

    @OnClick(R.id.ev)
    void downLater(View v) {
        TaskBean task = data.getTask();
        // The status is set first so that both the update and the save below store it.
        task.status = 16;
        CacheManager.getInstance().updateTask(task);
        CacheManager.getInstance().saveTask(task);
        activity.finish();
    }
}
