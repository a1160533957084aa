/*
 * Builds a non-paged list request for the child tags under one tag, typed as GameCategoryBean.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.game.category.GameCategoryBean;
import com.fenrevel.market.network.ListRequest;

public class ChildTagList extends ListRequest<GameCategoryBean> {

    /**
     * The tag id is the only field this request sets.
     */
    public void setTagId(String tagId) {
        this.requestBean.tagId = tagId;
    }

    @Override
    protected String getPath() {
        return "game/tag/getChildTagList";
    }
}
