package com.fenrevel.market.archive.callback;

/**
 * 存档错误监听器接口
 * 用于处理存档操作中的错误
 */
public interface ArchiveErrorListener {
    /**
     * 错误回调
     */
    void onError();
}
