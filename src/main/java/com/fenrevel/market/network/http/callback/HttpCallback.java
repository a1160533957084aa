package com.fenrevel.market.network.http.callback;

/**
 * HttpManager 的底层回调，运行在网络线程
 */
public interface HttpCallback {

    void handleResponse(String response);

    void handleError(int code, String description);
}
