package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

/**
 * 小编推荐游戏数据集合Bean
 */
public class GameEditorDataBean extends BaseDataBean {

    /**
     * 小编推荐数据
     */
    public EntityResponseBean<GameEditorRecommendBean> mEditorDetailResponse;
}
