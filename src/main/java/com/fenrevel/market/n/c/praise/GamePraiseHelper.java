/*
 * PraiseHelper for whole games. It sends a PraiseGameRequest for the game id and, on success,
 * reports the game as praised through onResult. That lets the bound listener increment the count,
 * select the view and save the flag. The server message is toasted on success and on failure.
 */
package com.fenrevel.market.n.c.praise;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.game.PraiseGameRequest;
import com.fenrevel.market.util.ToastHelper;

public class GamePraiseHelper extends PraiseHelper {
    private static GamePraiseHelper instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static GamePraiseHelper getInstance() {
        synchronized (GamePraiseHelper.class) {
            if (instance == null) {
                instance = new GamePraiseHelper();
            }
        }
        return instance;
    }

    @Override
    protected void submitPraise(final String id, final boolean praised) {
        // There is one request type here regardless of the praised argument.
        PraiseGameRequest request = new PraiseGameRequest();
        request.setGameId(id);
        request.bindContext(mApplication);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                // Success always reports true, whatever the praised argument was. The bound
                // listener therefore only ever increments and saves for games.
                onResult(id, true);
                ToastHelper.getInstance().showShortToast(bean.msg);
            }

            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                // Failure calls no onResult, so the view keeps its current state.
                super.onFailure(bean);
                ToastHelper.getInstance().showShortToast(bean.msg);
            }
        });
        request.execute();
    }

    @Override
    protected String getFileName() {
        // Names this helper's SharedPreferences file. It is evaluated during base construction.
        return "GamePraiseHelper";
    }
}
