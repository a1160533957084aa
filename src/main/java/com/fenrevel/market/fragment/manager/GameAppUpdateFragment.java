/*
 * Shows games with pending updates in a list built by UpdateAdapter, and keeps that list in step
 * with AppUpdateManager status callbacks. The fragment registers with DownloadManager and
 * AppUpdateManager in onCreate and removes itself in onDestroy. Every download task callback is
 * left empty. An "update all" button switches between starting and cancelling downloads for every
 * listed entry, and any menu item opens the update list screen.
 */
package com.fenrevel.market.fragment.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.manager.UpdateAdapter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameRecommend;
import com.fenrevel.market.callback.DownloadTaskListener;
import com.fenrevel.market.download.core.DownloadManager;
import com.fenrevel.market.download.core.AppStatusListener;
import com.fenrevel.market.download.core.DownloadTask;
import com.fenrevel.market.fragment.game.BaseGameFragment;
import com.fenrevel.market.presenter.manager.GameAppUpdatePresenter;
import com.fenrevel.market.utils.navigation.DetailNavigator;
import com.fenrevel.market.utils.notification.NotificationHelper;
import com.fenrevel.market.utils.update.AppUpdateManager;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

import java.util.Iterator;

public class GameAppUpdateFragment extends BaseGameFragment<GameAppUpdatePresenter> implements DownloadTaskListener, AppStatusListener {

    @Override
    protected String getName() {
        return "GameAppUpdateFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.be;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.d;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering in onCreate, before any view exists, means status callbacks can reach mDatas
        // before the list is shown. They are removed in onDestroy.
        super.onCreate(savedInstanceState);
        DownloadManager.getInstance().addListener(this);
        AppUpdateManager.getInstance().addListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not inspected, so any menu item opens the update list.
        DetailNavigator.openUpdateList(mActivity);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected BaseRecyclerAdapter<GameRecommend> createAdapter() {
        return new UpdateAdapter();
    }

    // Toggles between downloading every listed update and cancelling them all
    @OnClick(R.id.ha)
    void onGameAppUpdateClick(View view) {
        TextView textView = (TextView) view;
        // The selected state flips before the empty check. On an empty list the button still
        // toggles, but its text stays the same and no downloads start or stop.
        view.setSelected(!view.isSelected());
        if (!mDatas.isEmpty()) {
            if (view.isSelected()) {
                textView.setText(R.string.f2);
                DownloadTask task;
                for (GameRecommend recommend : mDatas) {
                    // Each listed entry gets a new DownloadTask, and an empty string is passed as
                    // the third argument.
                    task = DownloadTask.create(recommend.app);
                    BoxApplication.startDownload(mActivity, task, "");
                }
            } else {
                for (GameRecommend recommend : mDatas) {
                    // Cancellation is keyed by each app's download URL.
                    BoxApplication.cancelDownload(recommend.app.appInfo.getDownloadUrl());
                }
                textView.setText(R.string.f1);
            }
        }
    }

    @Override
    public void onAppStatusChanged(GameRecommend recommend, int status) {
        // Status 0 puts the entry in place. For example, with ids [5, 7, 9], a recommend with id 7
        // replaces the entry at index 1, while id 4 matches nothing and is added at index 3, the
        // end of the list.
        if (status == 0) {
            // replace the entry with the same id in place, or append it
            int index = mDatas.size();
            GameRecommend innerRecommend;
            for (int i = 0; i < mDatas.size(); i++) {
                innerRecommend = mDatas.get(i);
                if (innerRecommend.app.id == recommend.app.id) {
                    // Removing inside the indexed loop works only because the loop breaks straight
                    // after the removal.
                    mDatas.remove(innerRecommend);
                    index = i;
                    break;
                }
            }
            mDatas.add(index, recommend);
            mAdapter.notifyDataSetChanged();
        } else if (1 == status) {
            // drop the entry with the same package name
            Iterator<GameRecommend> iterator = mDatas.iterator();
            while (iterator.hasNext()) {
                GameRecommend innerRecommend = iterator.next();
                if (innerRecommend.app.packageName.equalsIgnoreCase(recommend.app.packageName)) {
                    mDatas.remove(innerRecommend);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The empty view is updated for every status, including those that changed nothing.
        updateEmptyView();
    }

    /**
     * The download callbacks are required by DownloadTaskListener, but in this fragment each one
     * does nothing.
     */
    @Override
    public void onTaskStarted(DownloadTask task) {

    }

    @Override
    public void onTaskPaused(DownloadTask task) {

    }

    @Override
    public void onTaskResumed(DownloadTask task) {

    }

    @Override
    public void onTaskCompleted(DownloadTask task) {

    }

    @Override
    public void onTaskFailed(DownloadTask task) {

    }

    @Override
    public void onTaskCancelled(DownloadTask task) {

    }

    @Override
    public void onTaskUpdated(DownloadTask task) {

    }

    @Override
    public void onTaskQueued(DownloadTask task) {

    }

    @Override
    protected void onClearNotification() {
        super.onClearNotification();
        // After the base clearing, this also cancels the notification with id 2.
        NotificationHelper.getInstance().cancel(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This mirrors the two registrations made in onCreate.
        DownloadManager.getInstance().removeListener(this);
        AppUpdateManager.getInstance().removeListener(this);
    }
}
