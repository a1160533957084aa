/*
 * Receives the outcome of a third-party login: success, error or cancel.
 */
package com.fenrevel.market.user.account;

// 第三方登录回调
public interface LoginCallback {

    void onLoginSuccess(String code, String openid);

    void onLoginError();

    void onLoginCancel();
}
