/*
 * Loads one page of recommended archive records for the game given through setGameDetail and turns
 * each returned ArchiveBean into an ArchiveListItem for the inherited list. loadPage sends the
 * request, and on success buildListResponse repackages the page numbers and converted items before
 * they reach listCallback. setGameDetail must be called first, because loadPage reads the game id
 * from it.
 */
package com.fenrevel.market.archive3;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive2.ArchiveRecommendRecordRequest;

import java.util.ArrayList;
import java.util.List;

public class ArchiveListLoader extends ArchiveBaseFragment {

    protected GameDetailBean gameDetail;

    public void setGameDetail(GameDetailBean gameInfo) {
        this.gameDetail = gameInfo;
    }

    @Override
    protected void loadPage(int page) {
        ArchiveRecommendRecordRequest request = new ArchiveRecommendRecordRequest();
        request.setPage(page);
        // The game id is sent as text, so id 42 goes out as "42".
        request.setGameId(String.valueOf(gameDetail.game.id));
        sendRequest(request, new ResponseCallback<ArrayDataBean<ArchiveBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<ArchiveBean>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                listCallback.onSuccess(buildListResponse(entityResponseBean));
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<ArchiveBean>> entityResponseBean) {
                super.onFailure(entityResponseBean);

                // A failed page is reported with a freshly built, empty response rather than the
                // server's own, so the list listener gets no server message.
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }

    protected EntityResponseBean<ArrayDataBean<ArchiveListItem>> buildListResponse(EntityResponseBean<ArrayDataBean<ArchiveBean>> responseBean) {
        List<ArchiveListItem> results = new ArrayList<>();
        // A null or empty data.list gives an empty result page that still carries the server's
        // page and count fields.
        if (null != responseBean.data
                && null != responseBean.data.list
                && !responseBean.data.list.isEmpty()) {
            for (ArchiveBean archiveBean : responseBean.data.list) {
                results.add(createItem(gameDetail, archiveBean, 2));
            }
        }

        return new EntityResponseBean.Builder<ArchiveListItem>()
                .setCurrentPage(responseBean.data.currentPage)
                .setTotalPage(responseBean.data.totalPage)
                .setTotalCount(responseBean.data.totalCount)
                .setList(results)
                .build();
    }

}
