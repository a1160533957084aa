/*
 * Turns paged server results of games with save records into a collapsible list. Each game
 * contributes one main row, and its full set of rows is kept aside per package. buildPageResponse
 * fills four shared structures: package order, main row, hidden rows and current selection.
 * showPackage later reads these to rebuild the whole visible list without a network call, and
 * clear empties them, as ArchiveCacheFragment does before page 1. showCacheDialog asks for
 * confirmation before it hands an ArchiveTask to ArchiveManager for backup or clearing.
 */
package com.fenrevel.market.archive3;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListData;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.listener.archive.ArchiveListView;
import com.fenrevel.market.archive.ArchiveManager;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.helper2.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArchiveBaseFragment extends ListPresenter<ArchiveListView, ArchiveListItem> {

    /**
     * Per package, the expanded rows: the first record as view type 1, the rest as type 2, then a
     * type 3 footer.
     */
    protected HashMap<String, List<ArchiveListItem>> childrenByPackage = new HashMap<>();
    /**
     * Per package, the collapsed row (view type 0) that carries the total record count.
     */
    protected HashMap<String, ArchiveListItem> mainItemByPackage = new HashMap<>();
    /**
     * Packages in the order they arrived across pages; showPackage rebuilds the list in this
     * order.
     */
    protected List<String> packageNames = new ArrayList<>();
    /**
     * Per package, what is currently displayed: either the single main ArchiveListItem or the List
     * of expanded rows, which showPackage tells apart with instanceof.
     */
    protected HashMap<String, Object> selectionByPackage = new HashMap<>();
    /**
     * Game detail last passed to showCacheDialog.
     */
    protected GameDetailBean gameDetail = null;

    /**
     * Empties the three package maps and the order list, but leaves gameDetail as it is.
     */
    protected void clear() {
        childrenByPackage.clear();
        mainItemByPackage.clear();
        packageNames.clear();
        selectionByPackage.clear();
    }

    /**
     * Converts one page of ArchiveListData into collapsed rows and records each package's expanded
     * rows for later toggling. Example: a game with three records yields one type 0 row with
     * archiveCount 3 in the returned list, plus a hidden list of four rows: record 1 as type 1,
     * records 2 and 3 as type 2, and a type 3 footer with count 3. Paging numbers are copied from
     * the input.
     */
    protected EntityResponseBean<ArrayDataBean<ArchiveListItem>> buildPageResponse(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
        List list = new ArrayList<>();
        if (entityResponseBean.data == null || entityResponseBean.data.list == null) {
        } else {
            List<ArchiveListData> listData = entityResponseBean.data.list;
            if (!listData.isEmpty()) {
                for (ArchiveListData data : listData) {
                    // A game with no records adds no row to the returned list and is not entered
                    // into the package maps.
                    if (data.saveRecords.isEmpty()) {
                        ArchiveListItem tempItem = new ArchiveListItem();
                        tempItem.setViewType(4);
                    } else {
                        String packageName = data.game.packageName;
                        // Counted before remove(0) below shrinks saveRecords.
                        int totalCount = data.saveRecords.size();
                        packageNames.add(packageName);

                        ArchiveListItem listItem = createItem(data, data.saveRecords.get(0), 0);
                        listItem.archiveCount = totalCount;

                        mainItemByPackage.put(packageName, listItem);

                        // Each package starts collapsed.
                        selectionByPackage.put(packageName, listItem);
                        list.add(listItem);

                        // expanded rows of this package, shown when the group is opened
                        List<ArchiveListItem> hideItems = new ArrayList<>();
                        childrenByPackage.put(packageName, hideItems);

                        // remove(0) mutates the bean's saveRecords, so the loop that follows
                        // visits only the remaining records. The first record appears both in the
                        // main row and in the expanded list.
                        hideItems.add(createItem(data, data.saveRecords.remove(0), 1));
                        for (ArchiveBean b : data.saveRecords) {
                            hideItems.add(createItem(data, b, 2));
                        }

                        ArchiveListItem hideItem = new ArchiveListItem();
                        hideItem.gameInfo = data;
                        hideItem.setViewType(3);
                        hideItem.archiveCount = totalCount;
                        hideItems.add(hideItem);
                    }
                }
            }
        }
        return new EntityResponseBean.Builder<>()
                .setCurrentPage(entityResponseBean.data.currentPage)
                .setTotalPage(entityResponseBean.data.totalPage)
                .setTotalCount(entityResponseBean.data.totalCount)
                .setList(list)
                .build();
    }

    public void showAllArchives(String packageName) {
        showPackage(packageName, true);
    }

    public void showMainArchives(String packageName) {
        showPackage(packageName, false);
    }

    /**
     * Rebuilds the full visible list from cached rows with no request. The matching package,
     * compared ignoring case, is switched to expanded (all) or collapsed, and every other package
     * keeps its current selection. Example: with packages [a, b] and b already expanded with 4
     * rows, showPackage("a", true) gives a's expanded rows followed by b's 4 rows.
     */
    protected void showPackage(String packageName, boolean all) {
        List list = new ArrayList<>();
        for (String pkg : packageNames) {
            if (pkg.equalsIgnoreCase(packageName)) {
                Object o;
                if (all) {
                    List<ArchiveListItem> children = childrenByPackage.get(pkg);
                    o = children;
                    list.addAll(children);
                } else {
                    ArchiveListItem selectedItem = mainItemByPackage.get(pkg);
                    o = selectedItem;
                    list.add(selectedItem);
                }
                selectionByPackage.put(pkg, o);
            } else {
                Object selection = selectionByPackage.get(pkg);
                if (selection instanceof ArchiveListItem) {
                    list.add((ArchiveListItem) selection);
                } else {
                    list.addAll((List<ArchiveListItem>) selection);
                }
            }
        }
        // Paging values come from the presenter's existing state, with the current page reported
        // as the last page.
        EntityResponseBean response = new EntityResponseBean.Builder<>()
                .setCurrentPage(getTotalPage())
                .setTotalPage(getTotalPage())
                .setTotalCount(getTotalCount())
                .setList(list)
                .build();
        hasLoaded = true;
        listCallback.onSuccess(response);
    }

    /**
     * The view type selects the row layout; ArchiveListFragment passes a null game for its header
     * and status rows.
     */
    protected ArchiveListItem createItem(GameInfoAndTagBean game, ArchiveBean archive, int type) {
        ArchiveListItem item = new ArchiveListItem();
        item.gameInfo = game;
        item.archiveBean = archive;
        item.setViewType(type);
        return item;
    }

    /**
     * Type 0 asks to clear the cache and, on confirm, calls ArchiveManager.clearArchive; any other
     * type asks to back up and calls queryArchives. The task is only acted on when the confirm
     * button is pressed. The dialog is handed to DialogManager rather than shown directly.
     */
    public void showCacheDialog(final int type, final ArchiveTask task, GameDetailBean detail) {
        gameDetail = detail;
        if (type != 0) {
            NoticeDialog uploadCacheDialog = new NoticeDialog(activity)
                    .setTitleRes(R.string.dlg_archive_upload_cache_notice)
                    .setSureTextRes(R.string.dlg_backup)
                    .setSureListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View view, BaseDialog dialog) {
                            ArchiveManager.getInstance().queryArchives(activity, task);
                        }
                    });

            DialogManager.getInstance().addDialogWithOwner(uploadCacheDialog);
        } else {
            NoticeDialog clearCacheDialog = new NoticeDialog(activity)
                    .setTitleRes(R.string.dlg_archive_cache_clear_notice)
                    .setSureTextRes(R.string.dlg_clear)
                    .setSureListener(new ViewActionListener() {
                        @Override
                        public void onItemAction(View view, BaseDialog dialog) {
                            ArchiveManager.getInstance().clearArchive(activity, task);
                        }
                    });
            DialogManager.getInstance().addDialogWithOwner(clearCacheDialog);
        }
    }
}
