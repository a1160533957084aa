/*
 * Pages the tags of one category, sending the category id from the "_id" bundle entry with each
 * page number in a tag-list request whose reply goes to the shared list callback.
 */
package com.fenrevel.market.gamepage.category;

import android.os.Bundle;

import com.fenrevel.market.bean.game.category.GameCategoryCategoryBean;
import com.fenrevel.market.network.api.game.category.CategoryTagList;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.category.GameCategoryCategoryView;

public class GameCategoryPresenter extends ListPresenter<GameCategoryCategoryView, GameCategoryCategoryBean> {

    /**
     * Public, and null until loadArguments runs.
     */
    public String categoryId;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        categoryId = arguments.getString("_id");
    }

    @Override
    protected void loadPage(int page) {
        final CategoryTagList categoryTagList = new CategoryTagList();
        categoryTagList.setCategoryId(categoryId);
        categoryTagList.setPage(page);
        sendRequest(categoryTagList, listCallback);
    }
}
