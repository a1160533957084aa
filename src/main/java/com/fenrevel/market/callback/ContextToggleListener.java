package com.fenrevel.market.callback;

import android.content.Context;

/**
 * 上下文开关监听器
 * 用于上下文相关的开关操作回调
 */
public interface ContextToggleListener {
    /**
     * 开关状态变化回调
     * @param context 上下文
     * @param enabled 是否启用
     */
    void onToggle(Context context, boolean enabled);
}
