package com.fenrevel.market.contract.game.recommend;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.listener.BaseListView;

/**
 * 编辑推荐
 *
 */
public interface EditorRecommendView extends BaseListView<GameEditorRecommendBean> {
}
