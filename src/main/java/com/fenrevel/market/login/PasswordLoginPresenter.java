/*
 * Password login that sends phone and password through the shared loginCallback. It adds view
 * updates on top of the base toast for failure, success, cancel and error.
 */
package com.fenrevel.market.login;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.contract.login.LoginResultView;
import com.fenrevel.market.network.api.user.LoginByPassword;
import com.fenrevel.market.util.ToastHelper;

public class PasswordLoginPresenter extends LoginPresenter<LoginResultView> {

    public void loginWithPassword(String phone, String password) {
        LoginByPassword request = new LoginByPassword();
        request.setPhone(phone);
        request.setPassword(password);
        sendRequest(request, loginCallback);
    }

    /**
     * Keeps the base error toast and also gives the whole response to the view.
     */
    @Override
    protected void onLoginFailed(EntityResponseBean<UserLoginBean> entity) {
        super.onLoginFailed(entity);
        model.onLoginResponse(entity);
    }

    /**
     * Runs before the base callback finishes the activity, so the view briefly shows progress.
     */
    @Override
    protected void onLoginSuccess(EntityResponseBean<UserLoginBean> entity) {
        super.onLoginSuccess(entity);
        model.showLoginProgress();
    }

    /**
     * The base hooks are empty; the toast shows the localized message made by the WeChat or QQ
     * callback.
     */
    @Override
    protected void onLoginCancel(String errorMsg) {
        super.onLoginCancel(errorMsg);
        model.onLoginCancel();
        ToastHelper.getInstance().showLongToast(errorMsg);
    }

    @Override
    protected void onLoginError(String errorMsg) {
        super.onLoginError(errorMsg);
        model.onLoginError();
        ToastHelper.getInstance().showLongToast(errorMsg);
    }
}
