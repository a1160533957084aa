package com.fenrevel.market.callback;

/**
 * 计数提供者接口
 * 用于提供列表或集合的数量
 */
public interface CountProvider {
    /**
     * 获取计数值
     * @return 元素数量
     */
    int getCount();
}
