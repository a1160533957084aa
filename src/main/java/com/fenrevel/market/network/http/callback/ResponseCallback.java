package com.fenrevel.market.network.http.callback;

import com.fenrevel.market.bean.request.EntityResponseBean;

/**
 * 请求回调，按需重写；notify 方法把结果送到主线程，成功或失败之后都有 onFinish
 */
public abstract class ResponseCallback<T> implements RequestListener<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(EntityResponseBean<T> response) {
    }

    @Override
    public void onFailure(EntityResponseBean<T> response) {
    }

    @Override
    public void onFinish(EntityResponseBean<T> response) {
    }

    public static void notifyStart(final RequestListener listener) {
        if (listener == null) {
            return;
        }
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
    }

    public static void notifySuccess(final RequestListener listener, final EntityResponseBean result) {
        if (listener == null) {
            return;
        }
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
                listener.onFinish(result);
            }
        });
    }

    public static void notifyFailure(final RequestListener listener, final EntityResponseBean result) {
        if (listener == null) {
            return;
        }
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(result);
                listener.onFinish(result);
            }
        });
    }
}
