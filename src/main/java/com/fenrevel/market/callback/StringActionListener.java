package com.fenrevel.market.callback;

/**
 * 字符串操作监听器
 * 用于字符串的选择和取消选择回调
 */
public interface StringActionListener {
    /**
     * 选择回调
     * @param string 选择的字符串
     */
    void onSelect(String string);

    /**
     * 取消选择回调
     * @param string 取消选择的字符串
     */
    void onDeselect(String string);
}
