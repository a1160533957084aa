/*
 * Drives a three-state archive list. Idle fetches version info for the merged package list, local
 * defers to the base list loading, and cloud assembles a sectioned list from cached cloud groups
 * and game rows without a request. loadGameList and loadPage each end by setting mType and calling
 * load again, so one load can chain through several states. Callbacks from the registered
 * listeners and package picks change the cached groups or game rows, then rebuild through load.
 */
package com.fenrevel.market.archive3;

import android.util.SparseArray;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListData;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.archive.callback.ArchiveSelectListener;
import com.fenrevel.market.archive2.ArchiveMySaveGameRequest;
import com.fenrevel.market.api.config.GetLastestVersionInfoRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.util.ReportLogger;
import com.fenrevel.market.n.c.archive.ArchiveListNotifier;
import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.user.account.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ArchiveListFragment extends ArchiveBaseFragment implements ArchiveSelectListener, StringActionListener, SelectionModeCallback {

    /**
     * Values of mType, which load switches on.
     */
    private static final int TYPE_IDE = 0;  // idle
    private static final int TYPE_LOCAL = 1;
    private static final int TYPE_CLOUD = 2;

    private int mType = TYPE_IDE;

    /**
     * Cloud rows keyed by record id, used to find the row to drop when a record is selected; the
     * clearing in loadPage does not reset it.
     */
    private SparseArray<ArchiveListItem> itemsById = new SparseArray<>();
    /**
     * Package name to its cloud rows; a package with no records still gets an empty entry.
     */
    private HashMap<String, List<ArchiveListItem>> itemsByPackage = new HashMap<>();
    /**
     * Non-empty cloud groups in arrival order; load shows only the first.
     */
    private List<List<ArchiveListItem>> groupsByPackage = new ArrayList<>();
    /**
     * Game rows (view type 4) shown under the game list header.
     */
    private List<ArchiveListItem> gameItems = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        ReportLogger.getInstance().addListener(this);
        UserManager.getInstance().addListener(this);
        ArchiveListNotifier.getInstance().addListener(this);
    }

    /**
     * In the cloud state the list is built here and delivered with onSuccess and then onFinish.
     * The rows are a cloud header (type 5, showMore), then type 7 when logged out or type 6 when
     * logged in with no groups. After that come the first group with its first row forced to type
     * 1, then a game list header and the game rows if any. Example: logged in, two groups, three
     * games gives the header, group one's rows, the game header and three game rows.
     */
    @Override
    public void load() {
        switch (mType) {
            case TYPE_IDE: {
                loadGameList();
                break;
            }
            case TYPE_LOCAL: {
                super.load();
                break;
            }
            case TYPE_CLOUD: {
                // The cloud list arrives complete in one response, so paging is turned off.
                loadMoreEnabled = false;
                List list = new ArrayList<>();
                ArchiveBean bean = new ArchiveBean();
                ArchiveListItem item = createItem(null, bean, 5);
                bean.name = activity.getResources().getString(R.string.text_archive_cloud);
                item.showMore = true;
                list.add(item);
                if (!UserManager.getInstance().isLoggedIn()) {
                    list.add(createItem(null, new ArchiveBean(), 7));
                } else if (groupsByPackage.isEmpty()) {
                    list.add(createItem(null, new ArchiveBean(), 6));
                }
                if (!groupsByPackage.isEmpty()) {
                    List<ArchiveListItem> children = groupsByPackage.get(0);
                    children.get(0).setViewType(1);
                    list.addAll(children);
                }
                if (!gameItems.isEmpty()) {
                    bean = new ArchiveBean();
                    item = createItem(null, bean, 5);
                    bean.name = activity.getResources().getString(R.string.text_archive_game_list);
                    list.add(item);
                    list.addAll(gameItems);
                }
                EntityResponseBean response = new EntityResponseBean.Builder<>().setList(list).build();
                listCallback.onSuccess(response);
                listCallback.onFinish(response);
                break;
            }
        }
    }

    /**
     * Requests version info with tags for the merged package list. On success it rebuilds
     * gameItems, picks the next state (cloud if the list has loaded before, local otherwise) and
     * runs load again. On failure mType stays idle, so the next load repeats this request.
     */
    private void loadGameList() {
        String pkgJson = CacheManager.getInstance().getMergedPackageListJson();
        GetLastestVersionInfoRequest request = new GetLastestVersionInfoRequest();
        request.setPackageNames(pkgJson);
        request.setNeedTags(true);
        sendRequest(request, new ResponseCallback<List<GameInfoAndTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameInfoAndTagBean>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                if (hasLoaded) {
                    mType = TYPE_CLOUD;
                } else {
                    mType = TYPE_LOCAL;
                }
                gameItems.clear();
                if (!entityResponseBean.data.isEmpty()) {
                    for (GameInfoAndTagBean bean : entityResponseBean.data) {
                        ArchiveBean archive = new ArchiveBean();
                        ArchiveListItem item = createItem(bean, archive, 4);
                        gameItems.add(item);
                    }
                }
                load();
            }

            @Override
            public void onFailure(EntityResponseBean<List<GameInfoAndTagBean>> entityResponseBean) {
                super.onFailure(entityResponseBean);
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }

    /**
     * Logged-out users skip the request and go straight to the cloud state, which adds the type 7
     * row. Otherwise a page of the user's saves replaces itemsByPackage and groupsByPackage, and
     * the state becomes cloud whether or not any groups came back.
     */
    @Override
    protected void loadPage(int page) {
        if (!UserManager.getInstance().isLoggedIn()) {
            mType = TYPE_CLOUD;
            load();
            return;
        }
        ArchiveMySaveGameRequest request = new ArchiveMySaveGameRequest();
        request.setPage(page);

        sendRequest(request, new ResponseCallback<ArrayDataBean<ArchiveListData>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                itemsByPackage.clear();
                groupsByPackage.clear();
                if (entityResponseBean.data == null || entityResponseBean.data.list == null) {
                } else {
                    List<ArchiveListData> listData = entityResponseBean.data.list;
                    if (!listData.isEmpty()) {
                        for (ArchiveListData data : listData) {
                            addGroup(data);
                        }
                    }
                }
                mType = TYPE_CLOUD;
                load();
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onFailure(entityResponseBean);
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }

            // Same split as the base class: the first record becomes type 1 carrying the total
            // count, the rest type 2, and each row is also indexed by id. totalCount is read
            // before remove(0) shortens saveRecords. Example: three records give rows of types 1,
            // 2 and 2, with archiveCount 3 on the first.
            protected List<ArchiveListItem> addGroup(ArchiveListData data) {
                List<ArchiveListItem> list = new ArrayList<>();
                itemsByPackage.put(data.game.packageName, list);

                if (!data.saveRecords.isEmpty()) {
                    groupsByPackage.add(list);
                    ArchiveBean bean;
                    ArchiveListItem item;

                    int totalCount = data.saveRecords.size();

                    bean = data.saveRecords.remove(0);

                    item = createItem(data, bean, 1);
                    item.archiveCount = totalCount;
                    itemsById.put(bean.id, item);
                    list.add(item);

                    for (ArchiveBean b : data.saveRecords) {
                        item = createItem(data, b, 2);
                        itemsById.put(b.id, item);
                        list.add(item);
                    }
                }
                return list;
            }
        });
    }

    /**
     * Mode 1 refetches the first page of cloud saves, and mode 3 drops the cloud groups and
     * rebuilds in the current state. Any other mode only sets reloading.
     */
    @Override
    public void onModeChanged(int mode) {
        reloading = true;
        if (1 == mode) {
            loadPage(1);
        } else if (3 == mode) {
            itemsByPackage.clear();
            groupsByPackage.clear();
            load();
        }
    }

    /**
     * Removes the selected record's row from its package group, drops a group once it is emptied,
     * and falls back to local once no packages remain. Example: for a package with rows [r1, r2],
     * selecting r2 leaves [r1] and the group stays; selecting r1 next empties and removes it. The
     * lookup uses id and package name, so the item must come from this presenter's groups.
     */
    @Override
    public void onItemSelected(ArchiveListItem item) {
        int id = item.archiveBean.id;
        String packageName = item.gameInfo.game.packageName;

        List<ArchiveListItem> listItems = itemsByPackage.get(packageName);
        ArchiveListItem listItem = itemsById.get(id);

        itemsById.remove(id);
        listItems.remove(listItem);
        if (listItems.isEmpty()) {
            itemsByPackage.remove(packageName);
            groupsByPackage.remove(listItems);
        }
        if (itemsByPackage.isEmpty()) {
            mType = TYPE_LOCAL;
        }
        load();
    }

    @Override
    public void onArchiveSelected(GameDetailBean gameInfo, ArchiveBean bean) {
        mType = TYPE_LOCAL;
        load();
    }

    /**
     * Back to idle, so the next load starts over with the game list request.
     */
    @Override
    public void cancelUpload() {
        mType = TYPE_IDE;
        super.cancelUpload();
    }

    /**
     * Fetches info for one package and puts its rows at the front of gameItems. With several
     * results, each insert at index 0 places later results ahead of earlier ones.
     */
    @Override
    public void onSelect(String packageName) {
        JSONArray array = new JSONArray();
        array.put(packageName);

        GetLastestVersionInfoRequest request = new GetLastestVersionInfoRequest();
        request.setPackageNames(array.toString());
        request.setNeedTags(true);
        sendRequest(request, new ResponseCallback<List<GameInfoAndTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameInfoAndTagBean>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                if (!entityResponseBean.data.isEmpty()) {
                    for (GameInfoAndTagBean bean : entityResponseBean.data) {
                        ArchiveBean archive = new ArchiveBean();
                        ArchiveListItem item = createItem(bean, archive, 4);
                        gameItems.add(0, item);
                    }
                }
                load();
            }
        });
    }

    /**
     * Removes only the first row whose package matches, ignoring case. The break right after
     * removal is required, because continuing the for-each over the modified list would throw
     * ConcurrentModificationException.
     */
    @Override
    public void onDeselect(String packageName) {
        for (ArchiveListItem item : gameItems) {
            if (item.gameInfo.game.packageName.equalsIgnoreCase(packageName)) {
                gameItems.remove(item);
                load();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three listeners added in init.
        ReportLogger.getInstance().removeListener(this);
        UserManager.getInstance().removeListener(this);
        ArchiveListNotifier.getInstance().removeListener(this);
    }
}
