/*
 * Builds a list request for the special categories, typed as GameSpecialBean, setting no request
 * fields, so only its path sets it apart.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.game.category.GameSpecialBean;
import com.fenrevel.market.network.ListRequest;

public class SpecialCategoryList extends ListRequest<GameSpecialBean> {

    @Override
    protected String getPath() {
        return "game/specialCategory/getList";
    }
}
