/*
 * Bottom download strip on a game's detail page. It holds a download button, a speed button and an
 * alternate-download button, and shows or hides the last two according to download status.
 * bindGame copies the game's package name and flags, binds all three children, and passes this
 * layout to the download button as its DownloadStatusListener, so status callbacks arrive here.
 * The constructor registers with GameSpeedItemNotifier, so a change in speed support re-runs
 * onReady with the last DownloadInfo received; removeListener undoes that registration.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.callback.speed.PayView;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.n.c.speed.GameSpeedItemNotifier;
import com.fenrevel.market.widget.game.speed.GameDetailSpeedBtn;

import java.util.List;

public class GameDetailBottomDownLayout extends LinearLayout implements PayView, DownloadStatusListener {

    protected boolean hasWdj = false;
    protected boolean isSpeed = false;
    /**
     * Package name compared in onSpeedItemChanged to pick out updates for this game.
     */
    protected String mPackageName = "";

    protected GameDetailDownBtn downBtn = null;
    protected GameDetailSpeedBtn speedBtn = null;
    protected GameDetailWanDouJiaBtn wandoujiaBtn = null;
    /**
     * Last status received from the download button; it is replayed when speed support changes.
     */
    protected DownloadInfo downloadInfo = null;

    public GameDetailBottomDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registration starts at construction; removeListener is the matching unregister.
        GameSpeedItemNotifier.getInstance().addListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are looked up by id after inflation; bindGame and every status callback
        // depend on them being found here.
        speedBtn = findViewById(R.id.fragment_game_detail_speed_btn);
        downBtn = findViewById(R.id.fragment_game_detail_down_btn);
        wandoujiaBtn = findViewById(R.id.fragment_game_detail_wandoujia_btn);
    }

    public void bindGame(GameInfoAndTagBean game, boolean officialSupport) {
        this.mPackageName = game.game.packageName;
        this.isSpeed = game.isSpeed();
        this.hasWdj = game.hasWDJ();

        speedBtn.bindGame(game.game.packageName, String.valueOf(game.game.id));
        downBtn.bindGame(game.game, officialSupport, 1, this.hasWdj, this);
        wandoujiaBtn.bindDownloadClick(game);
    }

    @Override
    public void onReady(DownloadInfo info) {
        downloadInfo = info;

        // The speed button is shown only for status 129 while isSpeed is set. Status 1 shows the
        // alternate button only when hasWdj is set. Any other status leaves the alternate button
        // as it was and hides the speed button.
        if (isSpeed && 129 == info.status) {
            speedBtn.setVisibility(View.VISIBLE);
        } else {
            if (1 == info.status) {
                wandoujiaBtn.setVisibility(hasWdj ? View.VISIBLE : View.GONE);
            }

            speedBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWaiting(DownloadInfo info) {
        // While a download is waiting, paused, running, downloaded or failed, both extra buttons
        // are hidden.
        speedBtn.setVisibility(View.GONE);
        wandoujiaBtn.setVisibility(View.GONE);
    }

    @Override
    public void onPaused(DownloadInfo info) {
        speedBtn.setVisibility(View.GONE);
        wandoujiaBtn.setVisibility(View.GONE);
    }

    @Override
    public void onDownloading(DownloadInfo info) {
        speedBtn.setVisibility(View.GONE);
        wandoujiaBtn.setVisibility(View.GONE);
    }

    @Override
    public void onInstalled(DownloadInfo info) {
        // Installed and canceled states reuse the onReady rules.
        onReady(info);
    }

    @Override
    public void onDownloaded(DownloadInfo info) {
        speedBtn.setVisibility(View.GONE);
        wandoujiaBtn.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(DownloadInfo info) {
        speedBtn.setVisibility(View.GONE);
        wandoujiaBtn.setVisibility(View.GONE);
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        onReady(info);
    }

    public void removeListener() {
        speedBtn.removeListener();

        GameSpeedItemNotifier.getInstance().removeListener(this);
    }

    public void setDownloadEnabled(boolean enabled) {
        // Forwards the flag to the download button's startDownload.
        downBtn.startDownload(enabled);
    }

    @Override
    public void onSpeedItemsLoaded(String packageName, List<GameSpeedItemBean> itemBeans) {

    }

    @Override
    public void onSpeedItemChanged(GameSpeedItemBean itemBean) {
        // Only an update for this game's package counts, compared without case. isSpeed becomes
        // true when the item has a speedGame, and the buttons are re-evaluated only if a status
        // has already arrived.
        if (itemBean.packageName.equalsIgnoreCase(mPackageName)) {
            isSpeed = itemBean.speedGame != null;
            if (downloadInfo != null) {
                onReady(downloadInfo);
            }
        }
    }

}
