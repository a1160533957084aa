/*
 * Builds a paged request for the tag list of one special category, typed as
 * GameCategoryCategoryBean.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.game.category.GameCategoryCategoryBean;
import com.fenrevel.market.network.PageRequest;

public class CategoryTagList extends PageRequest<GameCategoryCategoryBean> {

    /**
     * Writes the id into the inherited requestBean, which holds the fields for this request.
     */
    public void setCategoryId(String categoryId) {
        this.requestBean.categoryId = categoryId;
    }

    @Override
    protected String getPath() {
        return "game/specialCategory/getTagList";
    }
}
