/*
 * Loads pages of games the user has reserved. Before the base class's listCallback sees a page,
 * each game in it is marked as reserved in GameReserveManager. The wrapper callback forwards
 * start, failure and finish to listCallback, so list handling matches a plain sendRequest with
 * listCallback apart from the reservation step.
 */
package com.fenrevel.market.presenter.profile;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.user.GetMyBespeakGamesRequest;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.reserve.GameReserveManager;
import com.fenrevel.market.contract.game.GameListView;

public class GameListPresenter extends GameInfoListPresenterBase<GameListView> {

    @Override
    protected void loadPage(int page) {
        GetMyBespeakGamesRequest request = new GetMyBespeakGamesRequest();
        request.setPage(page);
        sendRequest(request, new ResponseCallback<ArrayDataBean<GameInfoAndTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> bean) {
                // Reservations are recorded by game id converted to a string. An empty page skips
                // the loop but is still forwarded.
                for (GameInfoAndTagBean item : bean.data.list) {
                    GameReserveManager.getInstance().reserveGame(String.valueOf(item.game.id));
                }
                // This is forwarded after the loop, so anything the list callback triggers already
                // sees these games as reserved.
                listCallback.onSuccess(bean);
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> bean) {
                listCallback.onFailure(bean);
            }

            @Override
            public void onFinish(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> bean) {
                listCallback.onFinish(bean);
            }

            @Override
            public void onStart() {
                // super.onStart runs first, then the list callback's own start handling.
                super.onStart();
                listCallback.onStart();
            }
        });
    }
}
