package com.fenrevel.market.contract.gift;

/**
 * Standalone single-item callbacks; unlike BaseListView, this does not extend BaseView.
 */
public interface GenericListView<T> {
    /**
     * 加载数据回调
     *
     * @param itemBean
     */
    void onItemLoaded(T itemBean);

    /**
     * 更新数据回调
     *
     * @param itemBean
     */
    void onItemUpdated(T itemBean);
}
