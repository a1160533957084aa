/*
 * Holds the two ids a category detail pager needs, read from the bundle's "_id" and "sub_id"
 * entries.
 */
package com.fenrevel.market.gamepage.category;

import android.os.Bundle;

import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.contract.game.category.GameTagPagerView;

public class GameCategoryDetailPresenter extends TabPresenter<GameTagPagerView> {

    private String subId;
    private String categoryId;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        categoryId = mBundle.getString("_id");
        subId = mBundle.getString("sub_id");
    }

    public String getTargetId() {
        return categoryId;
    }

    /**
     * Returns the "sub_id" value, not categoryId; getTargetId is the one that returns "_id".
     */
    public String getCategoryId() {
        return subId;
    }
}
