/*
 * Page view that learns how category loading went through success and failure callbacks, each
 * given the whole response holding the category list.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.bean.game.category.GameCategoryBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.listener.BasePageView;

import java.util.List;

public interface GameTagPagerView extends BasePageView {

    void onLoadSuccess(EntityResponseBean<List<GameCategoryBean>> listEntityResponseBean);

    void onLoadFailed(EntityResponseBean<List<GameCategoryBean>> listEntityResponseBean);
}
