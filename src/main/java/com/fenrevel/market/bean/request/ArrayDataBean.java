package com.fenrevel.market.bean.request;

import com.fenrevel.market.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表数据
 */
public class ArrayDataBean<T> extends BaseBean implements Serializable {

    public List<T> list = new ArrayList<>();

    public int currentPage;

    public int totalPage;

    public int totalCount;

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }
}
