/*
 * Loads pages of recommended games with their save records and feeds them through the base class's
 * grouping into the list callback.
 */
package com.fenrevel.market.archive3;

import com.fenrevel.market.bean.archive.ArchiveListData;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.archive2.ArchiveRecommendGameRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;

public class ArchiveCacheFragment extends ArchiveBaseFragment {

    @Override
    protected void loadPage(int page) {
        ArchiveRecommendGameRequest request = new ArchiveRecommendGameRequest();
        request.setPage(page);

        sendRequest(request, new ResponseCallback<ArrayDataBean<ArchiveListData>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                // Page 1 is a fresh load, so grouped state from earlier pages is dropped before
                // this page is added; later pages append to it.
                if (entityResponseBean.data.currentPage == 1) {
                    ArchiveCacheFragment.this.clear();
                }
                listCallback.onSuccess(buildPageResponse(entityResponseBean));
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onFailure(entityResponseBean);
                // The list receives an empty response on failure; no server data is passed on.
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }

            @Override
            public void onFinish(EntityResponseBean<ArrayDataBean<ArchiveListData>> entityResponseBean) {
                super.onFinish(entityResponseBean);
                // Tells the list the request ended, after success or failure alike.
                listCallback.onFinish(new EntityResponseBean.Builder<ArchiveListItem>().build());
            }
        });
    }
}
