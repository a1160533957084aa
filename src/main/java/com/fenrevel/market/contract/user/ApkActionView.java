/*
 * APK action view that joins the selection mode, select and user info callbacks and can set the
 * default selected index or clear the selection.
 */
package com.fenrevel.market.contract.user;

import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.callback.store.SelectView;
import com.fenrevel.market.callback.UserInfoCallback;
import com.fenrevel.market.contract.BaseView;

public interface ApkActionView extends SelectionModeCallback
        , SelectView, UserInfoCallback, BaseView {
    /**
     * 设置默认选中
     *
     * @param selectedIndex
     */
    void setSelectedIndex(int selectedIndex);

    /**
     * 清理选中状态
     */
    void clearSelection();
}
