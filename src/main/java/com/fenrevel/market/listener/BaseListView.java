package com.fenrevel.market.listener;

import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.contract.load.DataLoadCallback;

import java.util.List;

/**
 * base列表页
 *
 */
public interface BaseListView<T> extends BaseView, DataLoadCallback<T> {
    /**
     * 刷新适配器
     */
    void notifyDataSetChanged();

    /**
     * 返回数据列表
     */
    List<T> getItems();
}
