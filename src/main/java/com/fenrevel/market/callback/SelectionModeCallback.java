package com.fenrevel.market.callback;

/**
 * 选择模式回调
 * 用于处理列表或集合的选择模式变化
 */
public interface SelectionModeCallback {
    /**
     * 无选择模式
     */
    int NONE = 0;
    /**
     * 单选模式
     */
    int SELECT_SINGLE = 1;
    /**
     * 全选模式
     */
    int SELECT_ALL = 3;

    /**
     * 模式改变回调
     * @param selectModeSingle 选择模式
     */
    void onModeChanged(int selectModeSingle);
}
