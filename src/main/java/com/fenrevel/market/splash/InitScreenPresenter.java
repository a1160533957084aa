/*
 * Asks the server for the splash screen setup and gives the result to the view. A failed request
 * gives null instead.
 */
package com.fenrevel.market.splash;

import com.fenrevel.market.bean.common.InitScreenBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.splash.InitScreenView;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.config.GetOpenScreenConfRequest;
import com.fenrevel.market.base2.UploadPresenter;

public class InitScreenPresenter extends UploadPresenter<InitScreenView> {
    @Override
    public void load() {
        super.load();
        // Runs after the base load so the superclass setup comes first.
        sendRequest(new GetOpenScreenConfRequest(), new ResponseCallback<InitScreenBean>() {
            @Override
            public void onSuccess(EntityResponseBean<InitScreenBean> entity) {
                super.onSuccess(entity);
                model.showInitScreen(entity.data);
            }

            @Override
            public void onFailure(EntityResponseBean<InitScreenBean> entity) {
                super.onFailure(entity);
                // The view gets null on failure and must handle a missing screen setup.
                model.showInitScreen(null);
            }
        });
    }
}
