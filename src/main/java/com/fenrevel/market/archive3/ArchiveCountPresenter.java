package com.fenrevel.market.archive3;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive2.ArchiveHopingRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.view.archive.ArchiveCountView;

/**
 * Asks the server for the archive count of one game. On success it shows the returned count and
 * the server message; on failure it only toasts the message, and the shown count stays unchanged.
 */
public class ArchiveCountPresenter extends UploadPresenter<ArchiveCountView> {

    public void queryArchive(String gameId) {
        ArchiveHopingRequest request = new ArchiveHopingRequest();
        request.setGameId(gameId);

        sendRequest(request, new ResponseCallback<Integer>() {
            @Override
            public void onLoaded(EntityResponseBean<Integer> entityResponseBean) {
                super.onLoaded(entityResponseBean);
                model.showCount(entityResponseBean.data);
                ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
            }

            @Override
            public void onLoadFailure(EntityResponseBean<Integer> entityResponseBean) {
                super.onLoadFailure(entityResponseBean);
                ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
            }
        });
    }

}
