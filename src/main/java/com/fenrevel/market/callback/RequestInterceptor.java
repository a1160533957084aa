package com.fenrevel.market.callback;

import okhttp3.Request;

/**
 * 请求拦截器
 * 用于在请求构建时进行处理
 */
public interface RequestInterceptor {
    /**
     * 构建前拦截
     * @param builder HTTP请求构建器
     */
    void intercept2(Request.Builder builder);
}
