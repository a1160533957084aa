/*
 * View contract extended by several views here, covering toasts by text or resource id, login, the
 * empty state, showing and hiding loading, and refresh.
 */
package com.fenrevel.market.contract;

public interface BaseView {

    void showToast(String text);

    void showToastById(int resId);

    void showEmptyToast();

    void openLogin();

    void showEmpty();

    void showLoading();

    void showLoading(int resId);

    void showLoadingMessage(String msg);

    void hideLoading();

    void dismissLoading();

    void refreshView();
}
