package com.fenrevel.market.callback;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;

/**
 * 游戏标签改变监听器
 * 用于游戏标签变化的回调
 */
public interface GameTagChangeListener {
    /**
     * 添加标签类型
     */
    int TYPE_ADD = 0;
    /**
     * 移除标签类型
     */
    int TYPE_REMOVE = 1;
    /**
     * 更新标签类型
     */
    int TYPE_UPDATE = 2;

    /**
     * 标签改变回调
     * @param gameInfoAndTagBean 游戏信息和标签数据
     * @param type 变化类型
     */
    void onTagChanged(GameInfoAndTagBean gameInfoAndTagBean, int type);
}
