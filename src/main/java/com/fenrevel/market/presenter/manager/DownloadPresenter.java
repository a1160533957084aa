/*
 * Keeps two in-memory lists of download entries, one for tasks in progress and one for finished
 * tasks, and joins them into one sectioned list for the view. load fills both lists from the
 * DownloadStatusNotifier singleton, shows them, and then registers this object as a listener. The
 * listener callbacks add, move or drop entries by URL through updateList and then rebuild the view
 * list with refreshList, which puts a header row before each non-empty section. onDestroy removes
 * the listener, so every load should be paired with a later onDestroy.
 */
package com.fenrevel.market.presenter.manager;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.user.ApkView;

import java.util.ArrayList;
import java.util.List;

public class DownloadPresenter extends ListPresenter<ApkView, DownloadInfo> implements DownloadStatusListener {
    /**
     * These are the modes for updateList. TYPE_ADD appends an entry only when no entry has the
     * same URL, TYPE_REMOVE drops the matching entry, and TYPE_NONE copies the progress fields
     * into the matching entry.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_NONE = 3;

    private List<DownloadInfo> downloadingList = new ArrayList<>();
    private List<DownloadInfo> finishedList = new ArrayList<>();

    @Override
    public void load() {
        // Both lists are appended to rather than replaced, so calling load a second time adds the
        // notifier's tasks again.
        downloadingList.addAll(DownloadStatusNotifier.getInstance().loadAllTasks());
        finishedList.addAll(DownloadStatusNotifier.getInstance().loadUnfinishedTasks());
        // The first view list is built before the listener is added, so later callbacks always
        // change a list that is already shown.
        refreshList();
        DownloadStatusNotifier.getInstance().addListener(this);
    }

    @Override
    public void onReady(DownloadInfo bean) {
        // View type 0 marks a row in the in-progress section. refreshList and onInstalled use 2
        // for section headers and 1 for finished rows.
        bean.setViewType(0);
        // The list is redrawn only when no entry with this URL was already present, so a repeated
        // ready event for the same task causes no redraw.
        if (updateList(downloadingList, bean, TYPE_ADD)) {
            refreshList();
        }
    }

    @Override
    public void onInstalled(DownloadInfo bean) {
        // The entry moves between sections: it is removed from the in-progress list by URL, then
        // added to the finished list unless an entry with the same URL is already there.
        updateList(downloadingList, bean, TYPE_REMOVE);
        bean.setViewType(1);
        updateList(finishedList, bean, TYPE_ADD);
        refreshList();
    }

    @Override
    public void onWaiting(DownloadInfo bean) {
    }

    @Override
    public void onPaused(DownloadInfo bean) {

    }

    @Override
    public void onDownloaded(DownloadInfo bean) {
    }

    @Override
    public void onDownloading(DownloadInfo bean) {
    }

    @Override
    public void onFailed(DownloadInfo bean) {
    }


    @Override
    public void onCanceled(DownloadInfo bean){
        // A cancelled task is dropped from whichever list holds it. Removing from a list with no
        // matching URL leaves that list unchanged.
        updateList(downloadingList, bean, TYPE_REMOVE);
        updateList(finishedList, bean, TYPE_REMOVE);
        refreshList();
    }

    /**
     * Finds the first entry whose URL equals info.url, ignoring case. It returns false when such
     * an entry exists, whatever the option, and true otherwise, and it appends info only for
     * TYPE_ADD. Example: for [a, b] with info matching b, TYPE_REMOVE leaves [a] and returns
     * false; for an unmatched URL, TYPE_ADD gives [a, b, info] and returns true.
     */
    protected boolean updateList(List<DownloadInfo> downloadList, DownloadInfo info, int deleteOption) {
        for (int index = 0; index < downloadList.size(); index++) {
            DownloadInfo di = downloadList.get(index);
            if (di.url.equalsIgnoreCase(info.url)) {
                if (TYPE_REMOVE == deleteOption) {
                    // delete
                    downloadList.remove(di);

                } else if (TYPE_NONE == deleteOption) {
                    // update
                    di.downloadedBytes = info.downloadedBytes;
                    di.status = info.status;
                    di.totalBytes = info.totalBytes;
                }
                // Returning right after the removal keeps the loop from going on over indexes that
                // the removal has shifted.
                return false;
            }
        }
        if (TYPE_ADD == deleteOption) {
            downloadList.add(info);
        }
        return true;
    }

    /**
     * Builds a new flat list on each call. Example: two downloading entries and one finished entry
     * give a header, two rows, a header and one row, five items in all. The static counters are
     * written only for non-empty sections, so a section that becomes empty keeps its old count.
     */
    protected void refreshList() {
        List<DownloadInfo> temp = new ArrayList<>();
        if (!downloadingList.isEmpty()) {
            DownloadInfo itemInfo = new DownloadInfo();
            itemInfo.title = activity.getResources().getString(R.string.text_game_down_title_ing);
            itemInfo.setViewType(2);
            temp.add(itemInfo);
            temp.addAll(downloadingList);
            DownloadInfo.downloadingCount = downloadingList.size();
        }
        if (!finishedList.isEmpty()) {
            DownloadInfo finishedInfo = new DownloadInfo();
            finishedInfo.title = activity.getResources().getString(R.string.text_game_down_title_ed);
            finishedInfo.setViewType(2);
            temp.add(finishedInfo);
            temp.addAll(finishedList);
            DownloadInfo.finishedCount = finishedList.size();
        }
        listCallback.onSuccess(new EntityResponseBean.Builder()
                .setList(temp)
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops notifier callbacks from reaching a presenter whose screen is
        // gone.
        DownloadStatusNotifier.getInstance().removeListener(this);
    }
}
