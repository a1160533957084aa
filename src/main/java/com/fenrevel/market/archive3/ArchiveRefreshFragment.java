/*
 * Lists the user's own saves through the base class's grouping into the list callback. It reloads
 * the whole list whenever ArchiveListNotifier reports a record or archive selection, and stays
 * registered from init until onDestroy.
 */
package com.fenrevel.market.archive3;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListData;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.archive.callback.ArchiveSelectListener;
import com.fenrevel.market.archive2.ArchiveMySaveGameRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.n.c.archive.ArchiveListNotifier;

public class ArchiveRefreshFragment extends ArchiveBaseFragment implements ArchiveSelectListener {

    private static final int TYPE_IDE = 0;  // idle
    private static final int TYPE_LOCAL = 1;

    private int mType = TYPE_IDE;

    @Override
    public void init() {
        super.init();
        ArchiveListNotifier.getInstance().addListener(this);
    }

    /**
     * Requests one page of the user's saves and converts it with buildPageResponse; a failure
     * reaches the list as an empty response.
     */
    @Override
    protected void loadPage(int page) {
        ArchiveMySaveGameRequest request = new ArchiveMySaveGameRequest();
        request.setPage(page);

        sendRequest(request, new ResponseCallback<ArrayDataBean<ArchiveListData>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                listCallback.onSuccess(buildPageResponse(entityResponseBean));
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onFailure(entityResponseBean);
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }

    /**
     * Both selection events just call load; no cached rows are edited here.
     */
    @Override
    public void onItemSelected(ArchiveListItem item) {
        load();
    }

    @Override
    public void onArchiveSelected(GameDetailBean gameInfo, ArchiveBean bean) {
        load();
    }

    @Override
    public void onDestroy() {
        // Removes the notifier listener added in init.
        super.onDestroy();
        ArchiveListNotifier.getInstance().removeListener(this);
    }
}
