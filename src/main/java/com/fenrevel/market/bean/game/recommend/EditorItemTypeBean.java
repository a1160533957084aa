/*
 * Generic list row: any payload t tagged with a view type through setViewType.
 */
package com.fenrevel.market.bean.game.recommend;

import com.fenrevel.market.bean.BaseBean;

public class EditorItemTypeBean<T> extends BaseBean {

    public T t;

    public EditorItemTypeBean(T t, int viewType) {
        this.t = t;
        setViewType(viewType);
    }
}
