/*
 * Requests a list reply: a subclass of ListRequest<Foo> parses into EntityResponseBean<List<Foo>>.
 */
package com.fenrevel.market.network;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 列表请求
 */
public class ListRequest<T> extends ObjectRequest<List<T>> {
    @Override
    protected Type getResponseType() {
        Type want = getClass().getGenericSuperclass();
        return HttpManager.getInstance().toListType(want);
    }
}
