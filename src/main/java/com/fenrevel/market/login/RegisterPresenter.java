/*
 * Registration that sends phone, password and SMS code through the shared loginCallback, so a
 * successful sign-up is saved as a login.
 */
package com.fenrevel.market.login;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.contract.login.LoginFullView;
import com.fenrevel.market.network.api.user.Register;

public class RegisterPresenter extends LoginPresenter<LoginFullView> {

    public void register(String phone, String password, String code) {
        Register request = new Register();
        request.setPhone(phone);
        request.setPassword(password);
        request.setValidateCode(code);
        // Success still needs a non-empty userId in the response, as checked by the base callback.
        sendRequest(request, loginCallback);
    }

    @Override
    protected void onLoginSuccess(EntityResponseBean<UserLoginBean> entity) {
        super.onLoginSuccess(entity);
        model.showLoginProgress();
        // The base callback also calls finish after this hook returns.
        activity.finish();
    }

    @Override
    protected void onLoginFailed(EntityResponseBean<UserLoginBean> entity) {
        super.onLoginFailed(entity);
        model.onLoginResponse(entity);
    }
}
