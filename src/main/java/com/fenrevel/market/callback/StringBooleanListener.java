package com.fenrevel.market.callback;

/**
 * 字符串布尔值监听器
 * 用于处理字符串对应的布尔值操作
 */
public interface StringBooleanListener {
    /**
     * 结果回调
     * @param string 字符串
     * @param valid 是否有效
     */
    void onResult(String string, boolean valid);
}
