/*
 * Shows games that have updates as GameInfoAndTagBean rows, with one button that starts or pauses
 * the download of every listed game. The fragment registers with DownloadStatusNotifier and
 * GameUpdateManager in onCreate and removes itself in onDestroy. onTagChanged callbacks edit
 * dataList in place, and all the download status callbacks are empty. Preparing the page cancels a
 * notification by id through NotificationHelper.
 */
package com.fenrevel.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.list.recycler.GameUpdateAdapter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.callback.GameTagChangeListener;
import com.fenrevel.market.presenter.manager.GameListPresenter;
import com.fenrevel.market.helper2.GameUpdateManager;
import com.fenrevel.market.notify.download.NotificationHelper;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

import ken.android.view.ViewClick;

/**
 * 游戏更新
 */
public class GameAppUpdateFragment extends GameListBaseFragment<GameListPresenter> implements
        GameTagChangeListener,
        DownloadStatusListener {

    @Override
    protected String getName() {
        return "GameAppUpdateFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_app_update;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_down;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadStatusNotifier.getInstance().addListener(this);
        GameUpdateManager.getInstance().addListener(this);
    }

    @Override
    protected BaseRecyclerAdapter<GameInfoAndTagBean> createAdapter() {
        return new GameUpdateAdapter();
    }

    @ViewClick(R.id.fragment_game_app_update_btn)
    void onUpdateAllClick(View v) {
        TextView textView = (TextView) v;
        // The selected state flips before the empty check. On an empty list the button therefore
        // toggles without changing its text or touching any download.
        v.setSelected(!v.isSelected());
        if (dataList.isEmpty()) {
            return;
        }

        // Selected means start: a DownloadInfo is built from each game and queued with
        // downloadWithPermission, and the text switches to the pause label. The next click
        // deselects the button, pauses each download by its version download URL and restores the
        // update-all label.
        if (v.isSelected()) {
            textView.setText(R.string.text_manager_game_update_pause);

            for (GameInfoAndTagBean gameInfoAndTagBean : dataList) {
                DownloadInfo downloadInfo = DownloadInfo.fromGameInfo(gameInfoAndTagBean.game);
                BoxApplication.downloadWithPermission(activity, downloadInfo,"","","");
            }
        } else {
            for (GameInfoAndTagBean gameInfoAndTagBean : dataList) {
                BoxApplication.pauseDownload(gameInfoAndTagBean.game.versionInfo.getDownUrl());
            }

            textView.setText(R.string.text_manager_game_update_all);
        }
    }

    @Override
    public void onTagChanged(GameInfoAndTagBean bean, int type) {
        // Type 0 is an upsert. A row with the same game id is replaced at its old index, while a
        // new game is appended, because index starts at dataList.size(). For example, with three
        // rows and a match at index 1, the old row is removed and bean goes back in at 1; with no
        // match, bean goes in at 3.
        if (type == 0) {
            int index = dataList.size();
            for (int i = 0; i < dataList.size(); i++) {
                GameInfoAndTagBean tempBean = dataList.get(i);
                if (tempBean.game.id == bean.game.id) {
                    index = i;
                    // Removing the match before the later insert keeps the list length unchanged
                    // on a replacement. The loop stops at the first match, so only one row is
                    // replaced.
                    dataList.remove(tempBean);
                    break;
                }
            }

            dataList.add(index, bean);
            adapter.notifyDataSetChanged();
        } else if (1 == type) {
            for (GameInfoAndTagBean tempBean : dataList) {
                if (tempBean.game.packageName.equalsIgnoreCase(bean.game.packageName)) {
                    dataList.remove(tempBean);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // This runs after either branch, and also for any other type value, which changes no rows.
        refreshEmptyState();
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        NotificationHelper.getInstance().cancel(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadStatusNotifier.getInstance().removeListener(this);
        GameUpdateManager.getInstance().removeListener(this);
    }

    @Override
    public void onReady(DownloadInfo info) {

    }

    @Override
    public void onDownloading(DownloadInfo info) {

    }

    @Override
    public void onDownloaded(DownloadInfo info) {

    }

    @Override
    public void onPaused(DownloadInfo info) {

    }

    @Override
    public void onCanceled(DownloadInfo info) {

    }

    @Override
    public void onWaiting(DownloadInfo info) {

    }

    @Override
    public void onFailed(DownloadInfo info) {

    }

    @Override
    public void onInstalled(DownloadInfo info) {

    }

}
