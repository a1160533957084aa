/*
 * Builds the tabs of a tag pager from the child tags of the tag parcelled in the bundle's "data"
 * entry. load requests those children and, on success, puts an "all" tab with id 0 in front before
 * handing the list to the view. Failures go to the view's error path.
 */
package com.fenrevel.market.gamepage.category;

import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.category.GameCategoryBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.game.category.ChildTagList;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.contract.game.category.GameTagPagerView;

import java.util.List;

public class GameCategoryTabPresenter extends TabPresenter<GameTagPagerView> {

    private GameTagInfo tagInfo;
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // The parcel must be present, since its id is read at once; categoryId keeps that id as a
        // string for the request and the getter.
        tagInfo = arguments.getParcelable("data");
        categoryId = String.valueOf(tagInfo.id);
    }

    @Override
    public void load() {
        final ChildTagList childTagList = new ChildTagList();
        childTagList.setTagId(categoryId);
        sendRequest(childTagList, new ResponseCallback<List<GameCategoryBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameCategoryBean>> data) {
                super.onSuccess(data);
                // Prepend an "all" entry with id 0
                GameCategoryBean gameCategoryAllBean = new GameCategoryBean();
                gameCategoryAllBean.id = 0;
                gameCategoryAllBean.name = getString(R.string.text_all);
                // With three child tags the view receives four entries, and position 0 always
                // holds this one.
                data.data.add(0, gameCategoryAllBean);
                model.onLoadSuccess(data);
            }

            @Override
            public void onFailure(EntityResponseBean<List<GameCategoryBean>> data) {
                super.onFailure(data);
                model.onLoadFailed(data);
            }
        });
    }
}
