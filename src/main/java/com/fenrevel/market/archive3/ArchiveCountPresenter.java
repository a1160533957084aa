/*
 * Asks the server for an archive count for one game and passes the count to the attached
 * ArchiveCountView through model.onCount. The server's message is shown as a long toast on both
 * success and failure, and a failed request leaves the view untouched.
 */
package com.fenrevel.market.archive3;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive2.ArchiveHopingRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.contract.archive.ArchiveCountView;

public class ArchiveCountPresenter extends UploadPresenter<ArchiveCountView> {

    public void queryArchive(String gameId) {
        ArchiveHopingRequest request = new ArchiveHopingRequest();
        request.setGameId(gameId);

        sendRequest(request, new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(EntityResponseBean<Integer> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                // The count arrives as the response's Integer data and reaches the view before the
                // toast is shown.
                model.onCount(entityResponseBean.data);
                ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
            }

            @Override
            public void onFailure(EntityResponseBean<Integer> entityResponseBean) {
                super.onFailure(entityResponseBean);
                ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
            }
        });
    }

}
