/*
 * Shows the dlg_notice layout over a translucent background, titled with dlg_down_by_wifi, and
 * acts on the presenter's DownloadInfo. Cancel starts the download through BoxApplication and
 * turns the down-by-wifi setting off. Confirm sets the task's status to 16, notifies listeners and
 * saves the task. Either button then finishes the activity.
 */
package com.fenrevel.market.fragment.misc;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.picture.ItemDataFragment;
import com.fenrevel.market.helper2.AppSettings;

import ken.android.view.ViewClick;

public class DownByWifiFragment
        extends BaseToolbarFragment<ItemDataFragment> {

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        ((TextView) findViewById(R.id.dlg_notice_title)).setText(R.string.dlg_down_by_wifi);
        // The translucent background lets the screen below show through around the dialog.
        view.setBackgroundResource(R.color.color_translucence);
    }

    @ViewClick(R.id.dlg_notice_cancel)
    void onCancel(View view) {
        // The payload is downloaded right away, and the setting is then cleared.
        BoxApplication.downloadWithStoragePermission(activity, presenter.getPayload(), "");
        AppSettings.getInstance().setDownByWifi(false);
        activity.finish();
    }

    @ViewClick(R.id.dlg_notice_sure)
    void onSure(View view) {
        DownloadInfo info = presenter.getPayload();
        // Listeners are notified of status 16 before saveTask stores the task.
        info.status = 16;
        DownloadStatusNotifier.getInstance().notifyStatusChanged(info);
        DownloadStatusNotifier.getInstance().saveTask(info);
        activity.finish();
    }

    @Override
    protected String getName() {
        return "DownByWifiFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.dlg_notice);
    }
}
