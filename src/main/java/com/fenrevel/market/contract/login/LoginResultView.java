/*
 * Login result view that shows progress while logging in, receives the raw login response and
 * inherits LoginCallback.
 */
package com.fenrevel.market.contract.login;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.user.account.LoginCallback;

public interface LoginResultView extends LoginBaseView, LoginCallback {

    /**
     * 展示loading
     */
    void showLoginProgress();


    void onLoginResponse(EntityResponseBean response);
}
