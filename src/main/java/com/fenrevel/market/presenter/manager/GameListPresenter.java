/*
 * Supplies the list of games with available updates. When GameUpdateManager already reports an
 * update, its stored update list goes straight to the list callback. Otherwise the manager loads
 * updates from its cached data, and the loaded game list is wrapped in a new response and passed
 * on.
 */
package com.fenrevel.market.presenter.manager;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.helper2.GameUpdateManager;

import java.util.List;

public class GameListPresenter extends GameInfoListPresenterBase {
    @Override
    public void load() {
        if (GameUpdateManager.getInstance().isUpdateAvailable()) {
            listCallback.onSuccess(GameUpdateManager.getInstance().getUpdateList());

        } else {
            GameUpdateManager.getInstance()
                    .loadUpdates(GameUpdateManager.getInstance().getCachedUpdateData(), new ResponseCallback<List<GameInfoAndTagBean>>() {
                        @Override
                        public void onSuccess(EntityResponseBean<List<GameInfoAndTagBean>> bean) {
                            super.onSuccess(bean);
                            // Only bean.data, the game list, is carried into the new response; the
                            // other fields of the loaded response are not copied.
                            listCallback.onSuccess(new EntityResponseBean.Builder()
                                    .setList(bean.data)
                                    .build());
                        }
                    }, true);
        }
    }


}
