package com.fenrevel.market.callback;

/**
 * 重载监听器
 * 用于触发重新加载操作
 */
public interface ReloadListener {
    /**
     * 重载回调
     */
    void onReload();
}
