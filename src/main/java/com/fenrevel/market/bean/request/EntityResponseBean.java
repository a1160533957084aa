package com.fenrevel.market.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的统一结构：code 为 100000 时成功，data 为数据
 */
public class EntityResponseBean<T> implements Serializable {

    public int code;

    public String msg;

    public T data;

    /**
     * 用本地数据拼出一页列表结果; without paging values it is the first and only page
     */
    public static class Builder<E> {

        private ArrayDataBean<E> arrayData = new ArrayDataBean<>();

        {
            arrayData.currentPage = 1;
            arrayData.totalPage = 1;
        }

        public Builder<E> setList(List<E> list) {
            arrayData.list.clear();
            return addAll(list);
        }

        public Builder<E> addAll(List<E> list) {
            if (list != null) {
                arrayData.list.addAll(list);
            }
            return this;
        }

        public Builder<E> setCurrentPage(int currentPage) {
            arrayData.currentPage = currentPage;
            return this;
        }

        public Builder<E> setTotalPage(int totalPage) {
            arrayData.totalPage = totalPage;
            return this;
        }

        public Builder<E> setTotalCount(int totalCount) {
            arrayData.totalCount = totalCount;
            return this;
        }

        public EntityResponseBean<ArrayDataBean<E>> build() {
            EntityResponseBean<ArrayDataBean<E>> bean = new EntityResponseBean<>();
            bean.code = 100000;
            bean.data = arrayData;
            return bean;
        }
    }
}
