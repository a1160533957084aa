package com.fenrevel.market.network.http.callback;

import com.fenrevel.market.bean.request.EntityResponseBean;

/**
 * 请求结果监听
 */
public interface RequestListener<T> {

    void onStart();

    void onSuccess(EntityResponseBean<T> response);

    void onFailure(EntityResponseBean<T> response);

    void onFinish(EntityResponseBean<T> response);
}
