/*
 * Holds the integer view type every bean here inherits; it is zero unless set, and subclasses may
 * override the getter.
 */
package com.fenrevel.market.bean;

/**
 * @Description: 基础类, 具备 viewType
 */

public class BaseBean {
    private int mViewType;

    public BaseBean() {
    }

    public BaseBean(int viewType) {
        mViewType = viewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }
}
