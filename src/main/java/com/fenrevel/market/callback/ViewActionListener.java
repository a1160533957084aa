package com.fenrevel.market.callback;

import android.view.View;

import com.fenrevel.market.dialog.BaseDialog;

/**
 * 视图操作监听器接口
 * 用于处理视图的按钮点击事件
 */
public interface ViewActionListener {
    /**
     * 视图按钮点击回调
     * @param view 被点击的视图
     * @param baseDialog 相关的对话框
     */
    void onItemAction(View view, BaseDialog baseDialog);
}
