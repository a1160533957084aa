/*
 * A download row that shows a progress bar, speed and percentage for one download and keeps them
 * current by listening for status updates on its URL. bind moves the listener registration from
 * the previous URL to the new one and paints the current state at once. Every status callback
 * except onReady repaints through onWaiting. The child views are found in onFinishInflate, so bind
 * must run after inflation.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ViewUtils;

public class GameDownIngItemProgressLayout
        extends ConstraintLayout
        implements DownloadStatusListener {

    protected ProgressBar progressBar;
    protected TextView speedText, pointText;
    /**
     * The URL this row is registered for; it is empty before the first bind.
     */
    protected String currentUrl;

    public GameDownIngItemProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.fragment_game_download_item_ing_progress);
        speedText = findViewById(R.id.fragment_game_download_item_ing_speed);
        pointText = findViewById(R.id.fragment_game_download_item_ing_point);
    }

    public void bind(DownloadInfo downloadInfo) {
        // Unregistering first means a reused row stops receiving updates for a download it no
        // longer shows.
        if (!TextUtils.isEmpty(currentUrl)) {
            DownloadStatusNotifier.getInstance().unregisterListener(currentUrl, this);
        }

        currentUrl = downloadInfo.url;
        // Paints the current state immediately instead of waiting for the first callback.
        onWaiting(downloadInfo);
        DownloadStatusNotifier.getInstance().registerListener(ViewUtils.unwrapActivity(getContext()), downloadInfo.url, this);
    }

    @Override
    public void onReady(DownloadInfo downloadInfo) {

    }

    @Override
    public void onWaiting(DownloadInfo downloadInfo) {
        // Dividing by 100 before the int cast keeps large totals in range; for example,
        // 5,000,000,000 bytes becomes a max of 50,000,000. A total under 100 bytes gives a max of
        // 0.
        progressBar.setMax((int) (downloadInfo.getTotalBytes() / 100));
        progressBar.setProgress((int) (downloadInfo.downloadedBytes / 100));
        speedText.setText(FileUtils.formatSpeed(downloadInfo.speed));
        pointText.setText(FileUtils.formatPercent(downloadInfo.downloadedBytes, downloadInfo.getTotalBytes()));
    }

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
        onWaiting(downloadInfo);
    }

    @Override
    public void onDownloaded(DownloadInfo downloadInfo) {
        onWaiting(downloadInfo);
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        onWaiting(downloadInfo);
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
        onWaiting(downloadInfo);
    }

}
