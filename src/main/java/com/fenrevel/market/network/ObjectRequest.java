/*
 * Requests a single object: a subclass of ObjectRequest<Foo> parses its reply as
 * EntityResponseBean<Foo> through toEntityType.
 */
package com.fenrevel.market.network;

import java.lang.reflect.Type;

/**
 * 对象请求
 */
public abstract class ObjectRequest<T> extends BaseRequest<T> {

    @Override
    protected Type getResponseType() {
        Type want = getClass().getGenericSuperclass();
        return HttpManager.getInstance().toEntityType(want);
    }
}
