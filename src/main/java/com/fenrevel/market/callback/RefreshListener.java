package com.fenrevel.market.callback;

/**
 * 刷新监听器
 * 用于触发刷新操作
 */
public interface RefreshListener {
    /**
     * 刷新回调
     */
    void onRefresh();
}
