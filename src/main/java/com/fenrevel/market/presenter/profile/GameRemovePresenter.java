/*
 * Pages through the user's played games using the shared listCallback, and deletes single entries
 * on request. deleteGame executes its own request bound to the activity. Only on success does it
 * show a toast and pass the id to the view's onGiftExchanged; a failure just runs the default
 * callback handling.
 */
package com.fenrevel.market.presenter.profile;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.user.playgame.DeletePlayGameRequest;
import com.fenrevel.market.api.user.playgame.GetPlayGamesRequest;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.presenter.gift.GiftExchangeView;

public class GameRemovePresenter extends GameInfoListPresenterBase<GiftExchangeView> {

    @Override
    protected void loadPage(int pageNo) {
        GetPlayGamesRequest request = new GetPlayGamesRequest();
        request.setPage(pageNo);
        sendRequest(request, listCallback);
    }

    public void deleteGame(final String id) {
        DeletePlayGameRequest request = new DeletePlayGameRequest();
        // The same id string is sent to the server and later handed to the view, so the view
        // receives exactly the id that was deleted.
        request.setGameId(id);

        request.bindContext(activity);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                super.onFailure(bean);
            }

            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                ToastHelper.getInstance().showLongToastRes(R.string.toast_del_success);
                model.onGiftExchanged(id);//删除成功-提到listview
            }
        });
        // The request is executed directly rather than through sendRequest, as in the
        // follow-cancel flow.
        request.execute();
    }
}
