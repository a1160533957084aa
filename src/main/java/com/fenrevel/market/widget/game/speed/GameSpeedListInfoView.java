/*
 * Shows the installed version of a sped-up game as button text, or the download progress of a
 * newer version when one exists. bindItem reads the installed version from AppListManager, builds
 * a DownloadInfo when the item has a local game, and starts a download through
 * DownloadStatusNotifier only if that task's versionCode is higher. The notifier's callbacks then
 * rewrite the text, color and start icon, copying each accepted update into downloadTask.
 * downloadTask and versionCode are shared by binding, the click gate and the callbacks, so
 * bindItem must run before any of them.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.drawable.SpeedUpdateButtonDrawable;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.DeviceInfo;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class GameSpeedListInfoView extends GameDownloadHorizontalIBtn {

    /**
     * Shown as the start icon only for status 130 in onReady; onLayout sets its bounds.
     */
    private Drawable iconDrawable = new SpeedUpdateButtonDrawable();
    private GameSpeedItemBean gameSpeedItem;
    /**
     * versionCode of the installed package, or 1 when none is found; compared with
     * downloadTask.versionCode to decide whether an update exists.
     */
    private int versionCode;

    public GameSpeedListInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindItem(GameSpeedItemBean gameSpeedItem) {
        String version;
        this.gameSpeedItem = gameSpeedItem;
        ApkInfoBean apkInfoBean = AppListManager.getInstance().getApkInfo(gameSpeedItem.packageName);
        if (apkInfoBean == null) {
            // With no installed package the label falls back to V1.0, so any task with versionCode
            // 2 or more counts as newer.
            version = "V1.0";
            versionCode = 1;
        } else {
            this.versionCode = apkInfoBean.packageInfo.versionCode;
            version = DeviceInfo.getInstance().formatVersion(apkInfoBean.packageInfo.versionName);
        }

        // The previous task goes to dispatchStatus with this view before the field is cleared, and
        // icons from the previous binding are removed, so no state from an earlier item is reused.
        DownloadStatusNotifier.getInstance().dispatchStatus(downloadTask, this);
        downloadTask = null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        if (this.gameSpeedItem.localGame == null) {
            setText(version);
            setTextColor(getResources().getColor(R.color.color_text_gray_light));
        } else {
            downloadTask = DownloadInfo.create(gameSpeedItem);
            // Example: installed versionCode 5 and task versionCode 6 start the download; 5
            // against 5 shows the installed version in gray instead.
            if (downloadTask.versionCode > versionCode) {
                downloadHelper.setTaskInfo(downloadTask);
                DownloadStatusNotifier.getInstance().startDownload(ViewUtils.unwrapActivity(getContext()),
                        downloadTask.url,
                        this);
            } else {
                setText(version);
                setTextColor(getResources().getColor(R.color.color_text_gray_light));
            }
        }
        setOnClickListener(null);
    }

    /**
     * Passes a click to the parent only when an update exists; downloadTask is non-null then,
     * because bindItem creates it whenever localGame is set.
     */
    @Override
    public void onButtonClick(OnClickListener onClickListener) {
        if (gameSpeedItem != null
                && gameSpeedItem.localGame != null
                && downloadTask.versionCode > versionCode) {
            super.onButtonClick(onClickListener);
        }
    }

    /**
     * Left empty so that colors here come only from this class's setTextColor calls.
     */
    @Override
    protected void updateTextColor() {

    }

    /**
     * Places the icon at the start edge, at its intrinsic width and the full view height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int offset = 0;
        int iconRight = offset + iconDrawable.getIntrinsicWidth();
        int iconBottom = getHeight();
        iconDrawable.setBounds(offset, 0, iconRight, iconBottom);
    }

    @Override
    public void onReady(DownloadInfo downloadInfo) {
        // Updates for tasks that isOtherTask rejects are ignored, and every callback below checks
        // this before touching downloadTask.
        if (isOtherTask(downloadInfo)) {
            return;
        }
        downloadTask.copyFrom(downloadInfo);
        // Statuses 1 and 129 show the new versionName in gray, 128 shows the install prompt in
        // blue, and 130 adds the icon and a "name | size" label; any other status leaves the text
        // unchanged.
        switch (downloadInfo.status) {
            case 1:
                setText(downloadTask.versionName);
                setTextColor(getResources().getColor(R.color.color_text_gray_light));
                break;
            case 128:
                setText(R.string.text_click_2_install);
                setTextColor(getResources().getColor(R.color.color_blue));
                break;
            case 129:
                setText(downloadTask.versionName);
                setTextColor(getResources().getColor(R.color.color_text_gray_light));
                break;
            case 130:
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null);
                setText(String.format("%s | %s", downloadTask.versionName, FileUtils.formatSize(downloadTask.getTotalBytes())));
                setTextColor(getResources().getColor(R.color.color_text_gray_light));
                break;
        }
    }

    @Override
    public void onWaiting(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }
        downloadTask.copyFrom(downloadInfo);
        // Text becomes downloaded size over total size, both from FileUtils.formatSize; the color
        // from the previous state is kept.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        String speed = FileUtils.formatSpeed(downloadInfo.speed);
        String percent = FileUtils.formatPercent(downloadInfo.downloadedBytes, downloadInfo.getTotalBytes());
        setText(String.format("%s/%s",
                FileUtils.formatSize(downloadTask.downloadedBytes),
                FileUtils.formatSize(downloadTask.getTotalBytes())));
    }

    /**
     * Paused and downloading states reuse onWaiting's progress text.
     */
    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        onWaiting(downloadInfo);
    }

    @Override
    public void onDownloading(DownloadInfo downloadInfo) {
        onWaiting(downloadInfo);
    }

    @Override
    public void onInstalled(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }
        downloadTask.copyFrom(downloadInfo);
        // Hands the updated task to downloadHelper without changing the text.
        downloadHelper.setTaskInfo(downloadTask);
    }

    @Override
    public void onDownloaded(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }
        downloadTask.copyFrom(downloadInfo);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // A failed download shows this same blue continue prompt.
        setText(R.string.text_click_2_goon);
        setTextColor(getResources().getColor(R.color.color_blue));
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }
        downloadTask.copyFrom(downloadInfo);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setText(R.string.text_click_2_goon);
        setTextColor(getResources().getColor(R.color.color_blue));
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }
        downloadTask.copyFrom(downloadInfo);
        // downloadHelper always receives a canceled task in status 1, whatever status the notifier
        // sent.
        downloadTask.status = 1;
        setText(R.string.text_down);
        downloadHelper.setTaskInfo(downloadTask);
    }
}
