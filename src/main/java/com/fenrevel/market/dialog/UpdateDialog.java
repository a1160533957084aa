/*
 * Presents an app update from a GameBoxUpdateBean: a version title, the change log, a download
 * button bound to the update's download task, and an optional ignore button. setUpdateInfo must be
 * called before bindView, which reads updateInfo throughout. forceUpdate decides whether the
 * dialog can be closed.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.settings.GameBoxUpdateBean;
import com.fenrevel.market.download.update.UpdateDownloadHelper;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class UpdateDialog extends BaseDialog {

    protected GameBoxUpdateBean updateInfo;
    protected boolean hideIgnoreButton;

    public UpdateDialog(
            Context context) {
        super(context);
    }

    public void setUpdateInfo(
            GameBoxUpdateBean updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setHideIgnoreButton(boolean hide) {
        hideIgnoreButton = hide;
    }

    @Override
    protected void bindView(
            View rootView) {
        // Only forceUpdate 0 makes the dialog cancelable; any other value blocks cancelling by the
        // back key or by touching outside.
        setCancelable(updateInfo.forceUpdate == 0);

        TextView titleView = (TextView) rootView.findViewById(R.id.dlg_app_update_title);
        TextView contentView = (TextView) rootView.findViewById(R.id.dlg_app_update_desc);
        GameDownloadHorizontalIBtn sureView = (GameDownloadHorizontalIBtn) rootView
                .findViewById(R.id.dlg_app_update_sure);
        TextView cancelView = (TextView) rootView.findViewById(R.id.dlg_app_update_ignore);

        titleView.setText(
                mContext.getResources().getString(R.string.dlg_app_update_version, updateInfo.versionName));
        contentView.setText(updateInfo.updateLog);

        sureView.bindDownloadTask(UpdateDownloadHelper.toDownloadTask(updateInfo), updateInfo.forceUpdate == 1);
        sureView.setReferrer(mContext.getResources().getString(R.string.toast_update_background));
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                // With forceUpdate 1 the dialog stays open after the download button is pressed;
                // with any other value it dismisses.
                if (updateInfo.forceUpdate != 1) {
                    dismiss();
                }

            }
        });

        // Hidden when requested or when forceUpdate is 1. For example, forceUpdate 2 with
        // hideIgnoreButton false gives a dialog that cannot be cancelled, yet still shows the
        // ignore button and dismisses on the download button.
        cancelView.setVisibility(hideIgnoreButton | updateInfo.forceUpdate == 1
                ? View.GONE
                : View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                // Records updateInfo.versionCode through AppSettings.ignoreUpdate, then dismisses.
                AppSettings.getInstance().ignoreUpdate(updateInfo.versionCode);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_app_update;
    }

}
