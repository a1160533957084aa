/*
 * Password reset that needs phone, new password and SMS code. It reports success or failure to the
 * view by result code instead of logging in.
 */
package com.fenrevel.market.login;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.login.LoginTypeView;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.user.ResetPassword;

public class PasswordResetPresenter extends LoginPresenter<LoginTypeView> {
    public void resetPassword(String phone, String password, String code) {
        ResetPassword request = new ResetPassword();
        request.setPhone(phone);
        request.setPassword(password);
        request.setValidateCode(code);
        // Uses its own callback instead of loginCallback, so a successful reset saves no login and
        // does not close the activity.
        sendRequest(request, new ResponseCallback<String>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(R.string.dlg_loading_pwd_change);
            }

            @Override
            public void onSuccess(EntityResponseBean<String> entity) {
                super.onSuccess(entity);
                // The view gets 1 on success and 2 on failure, each with the server message.
                model.onLoginResult(1, entity.msg);
            }

            @Override
            public void onFailure(EntityResponseBean<String> entity) {
                super.onFailure(entity);
                model.onLoginResult(2, entity.msg);
            }
        });
    }
}
