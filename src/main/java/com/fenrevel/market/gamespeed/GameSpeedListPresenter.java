/*
 * Loads the user's games for speed-up in a single request: the package names cached by
 * GameUpdateManager are sent in a BoosterMyGameRequest, and the returned items reach listCallback
 * as one page. hasNext returns false, so the list never asks for a further page.
 */
package com.fenrevel.market.gamespeed;

import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.booster.BoosterMyGameRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.helper2.GameUpdateManager;
import com.fenrevel.market.contract.game.speed.SpeedItemView;

import java.util.List;

public class GameSpeedListPresenter extends ListPresenter<SpeedItemView, GameSpeedItemBean> {

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void load() {
        BoosterMyGameRequest boosterMyGameRequest = new BoosterMyGameRequest();
        boosterMyGameRequest.setPackageNames(GameUpdateManager.getInstance().getCachedUpdateData());
        sendRequest(boosterMyGameRequest, new ResponseCallback<List<GameSpeedItemBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameSpeedItemBean>> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                // Only the data list is carried into a fresh response for the list callback; the
                // other fields of the server response are dropped.
                listCallback.onSuccess(new EntityResponseBean.Builder().setList(entityResponseBean.data).build());
            }

            @Override
            public void onFailure(EntityResponseBean<List<GameSpeedItemBean>> entityResponseBean) {
                super.onFailure(entityResponseBean);
                // Failure passes an empty built response, so the list layer gets neither the
                // server message nor its code.
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }
        });
    }
}
