/*
 * Requests one page of items: a subclass of PageRequest<Foo> parses into
 * EntityResponseBean<ArrayDataBean<Foo>>, and page and pageSize on requestBean become form fields.
 * pageSize starts at 10; because collectParams drops zero Integers, a page of 0 is not sent when
 * page is an int or Integer field.
 */
package com.fenrevel.market.network;

import com.fenrevel.market.bean.request.ArrayDataBean;

import java.lang.reflect.Type;

/**
 * 分页请求
 */
public abstract class PageRequest<T> extends ObjectRequest<ArrayDataBean<T>> {

    public static final int DEFAULT_PAGE_SIZE = 10;

    protected PageRequest() {
        super();
        requestBean.pageSize = DEFAULT_PAGE_SIZE;
    }

    public PageRequest setPage(int page) {
        requestBean.page = page;
        return this;
    }

    public void setPageSize(int pageSize) {
        requestBean.pageSize = pageSize;
    }

    @Override
    protected Type getResponseType() {
        Type want = getClass().getGenericSuperclass();
        return HttpManager.getInstance().toArrayDataType(want);
    }
}
