/*
 * Keeps the signed-in user's own archive records for one game as a cached list and feeds it to the
 * inherited list callback, editing it in place when archives are saved or removed elsewhere. The
 * first load() moves mType from idle to checking, which either fetches records (mode 1) or jumps
 * straight to loaded, and while loaded every load() replays the cache. archiveItems keeps display
 * order, and archiveItemMap indexes the same items by archive id for removal. onDestroy removes
 * the UserManager and ArchiveListNotifier registrations that init adds.
 */
package com.fenrevel.market.archive3;

import android.util.SparseArray;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.archive.callback.ArchiveSelectListener;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive2.ArchiveUserRecordRequest;
import com.fenrevel.market.n.c.archive.ArchiveListNotifier;
import com.fenrevel.market.user.account.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ArchiveListPresenter extends ArchiveListLoader implements ArchiveSelectListener, SelectionModeCallback {

    private static final int TYPE_IDE = 0;
    private static final int TYPE_CHECK_LOCAL = 1;
    private static final int TYPE_LOADED = 2;
    /**
     * Starts idle, so the first load() goes through startLoading.
     */
    private int mType = TYPE_IDE;

    private List<ArchiveListItem> archiveItems = new ArrayList<>();
    /**
     * Keyed by the int archive id and holding the same ArchiveListItem objects as archiveItems.
     */
    private SparseArray<ArchiveListItem> archiveItemMap = new SparseArray<>();

    @Override
    public void init() {
        super.init();
        UserManager.getInstance().addListener(this);
        ArchiveListNotifier.getInstance().addListener(this);
    }

    @Override
    public void load() {
        switch (mType) {
            case TYPE_IDE:
                startLoading();
                break;
            case TYPE_CHECK_LOCAL:
                // Logged-in users pass 1, which fetches their records; otherwise 3 skips the
                // request and shows an empty list.
                loadArchives(UserManager.getInstance().isLoggedIn() ? 1 : 3);
                break;
            case TYPE_LOADED:
                hasLoaded = true;
                // The callback gets a new list holding the cached items, so later edits to
                // archiveItems do not change the list it already received.
                List<ArchiveListItem> items = new ArrayList<>();
                if (!archiveItems.isEmpty()) {
                    items.addAll(archiveItems);
                }

                listCallback.onSuccess(new EntityResponseBean.Builder().setList(items).build());
                break;
        }
    }

    protected void startLoading() {
        mType = TYPE_CHECK_LOCAL;
        load();
    }

    protected void loadArchives(int currentSelectionMode) {
        // Clearing first means any mode other than 1 ends with an empty list instead of the
        // previous records.
        archiveItems.clear();

        if (1 != currentSelectionMode) {
            mType = TYPE_LOADED;
            load();
            return;
        }

        ArchiveUserRecordRequest request = new ArchiveUserRecordRequest();
        request.setGameId(String.valueOf(gameDetail.game.id));

        sendRequest(request, new ResponseCallback<List<ArchiveBean>>() {

            @Override
            public void onSuccess(EntityResponseBean<List<ArchiveBean>> responseBean) {
                super.onSuccess(responseBean);
                applyArchiveList(responseBean);
            }

            @Override
            public void onFailure(EntityResponseBean<List<ArchiveBean>> responseBean) {
                super.onFailure(responseBean);

                // mType stays at the checking state here, so the next load() sends the request
                // again instead of replaying the cache.
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }

            protected void applyArchiveList(EntityResponseBean<List<ArchiveBean>> responseBean) {
                // Set before filling, so the load() below takes the cached branch. Null or empty
                // data still shows an empty list. Each answer replaces the items, as two requests
                // may be under way at once.
                mType = TYPE_LOADED;
                archiveItems.clear();
                if (null != responseBean.data) {
                    if (null != responseBean.data
                            && !responseBean.data.isEmpty()) {

                        for (ArchiveBean archiveBean : responseBean.data) {
                            ArchiveListItem archiveListItem = createItem(gameDetail, archiveBean, 2);
                            archiveItems.add(archiveListItem);
                            archiveItemMap.put(archiveBean.id, archiveListItem);
                        }

                    }
                }

                load();
            }
        });
    }

    @Override
    public void onModeChanged(int type) {
        // The inherited reloading flag is raised before the list is rebuilt for the new mode.
        reloading = true;
        loadArchives(type);
    }

    @Override
    public void onItemSelected(ArchiveListItem itemBean) {
        // Events for other games, or events that arrive before the first load, are ignored.
        if (itemBean.gameInfo.game.id != gameDetail.game.id) return;
        if (mType == TYPE_IDE) return;

        // The item is looked up by archive id in the map, so an id that was never cached removes
        // nothing from the list.
        ArchiveListItem currentItem = archiveItemMap.get(itemBean.archiveBean.id);
        archiveItems.remove(currentItem);
        archiveItemMap.remove(itemBean.archiveBean.id);
        load();
    }

    @Override
    public void onArchiveSelected(GameDetailBean gameDetail, ArchiveBean archiveBean) {
        if (gameDetail.game.id != ArchiveListPresenter.this.gameDetail.game.id) return;
        if (mType == TYPE_IDE) return;

        // Any existing entry with the same id is dropped first so the archive appears only once;
        // breaking right after remove keeps the loop from using the iterator again.
        for (ArchiveListItem itemBean : archiveItems) {
            if (itemBean.archiveBean.id == archiveBean.id) {
                archiveItems.remove(itemBean);
                break;
            }
        }

        ArchiveListItem newItem = new ArchiveListItem();
        newItem.archiveBean = archiveBean;
        newItem.gameInfo = gameDetail;
        newItem.setViewType(2);
        // The saved archive goes to the top of the list and replaces any old map entry for its id.
        archiveItems.add(0, newItem);
        archiveItemMap.put(archiveBean.id, newItem);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
        ArchiveListNotifier.getInstance().removeListener(this);
    }
}
