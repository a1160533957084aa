/*
 * Loads the full list of special categories in one request and passes them to the view as a single
 * list response with refresh set, or an empty response on failure.
 */
package com.fenrevel.market.gamepage.category;

import com.fenrevel.market.bean.game.category.GameSpecialBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.game.category.SpecialCategoryList;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.contract.game.category.GameCategoryPagerView;

import java.util.List;

public class GameSpecialListPresenter extends TabPresenter<GameCategoryPagerView> {

    @Override
    public void load() {
        final SpecialCategoryList specialCategoryList = new SpecialCategoryList();
        sendRequest(specialCategoryList, new ResponseCallback<List<GameSpecialBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameSpecialBean>> data) {
                super.onSuccess(data);
                // The builder wraps the plain List reply into the list-shaped response that the
                // view's onDataLoaded takes, with the second argument true.
                model.onDataLoaded(new EntityResponseBean.Builder<GameSpecialBean>()
                        .setList(data.data).build(), true);
            }

            @Override
            public void onFailure(EntityResponseBean<List<GameSpecialBean>> data) {
                super.onFailure(data);
                model.onDataFailed(new EntityResponseBean.Builder<GameSpecialBean>().build());
            }
        });
    }
}
