/*
 * Base presenter shared by the password login, register and reset screens. Login requests from
 * every source share one loginCallback. On success it saves the user, runs the onLoginSuccess hook
 * and closes the activity; otherwise it dismisses dialogs and runs onLoginFailed. WeChat and QQ
 * logins first get a credential from their SDK managers and then send it through the same
 * callback. SMS codes restart the shared CountdownTimer, whose ticks drive the bound code button
 * until onDestroy unregisters the listener.
 */
package com.fenrevel.market.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.callback.common.CountdownListener;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.network.http.callback.RequestListener;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.user.LoginByQq;
import com.fenrevel.market.network.api.user.LoginByWechat;
import com.fenrevel.market.network.api.user.SendRegisterSms;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.user.account.LoginCallback;
import com.fenrevel.market.user.account.QQManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.user.account.WeChatManager;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.util.format.CountdownTimer;

public abstract class LoginPresenter<AbstractLoginModel extends BaseView> extends UploadPresenter<AbstractLoginModel> implements CountdownListener{
    /**
     * Button that shows the countdown. onTick uses it without a check, so bindCodeView must run
     * before the timer ticks.
     */
    private TextView codeView;

    /**
     * Stores the view and registers with the shared timer singleton. onDestroy undoes the
     * registration.
     */
    public void bindCodeView(TextView v) {
        this.codeView = v;
        CountdownTimer.getInstance().addListener(this);
    }

    /**
     * Shared by every login-style request, so subclasses change behaviour through the hook
     * methods, not by replacing this callback.
     */
    protected RequestListener loginCallback = new ResponseCallback<UserLoginBean>() {

        @Override
        public void onStart() {
            super.onStart();
            showLoading(R.string.dlg_loading_login);
        }

        @Override
        public void onSuccess(EntityResponseBean<UserLoginBean> entity) {
            super.onSuccess(entity);
            // A response counts as a login only when data is present and userId is non-empty.
            // Anything else, including a success status with no user, takes the failure path.
            if (entity.data != null && !TextUtils.isEmpty(entity.data.userId)) {
                UserManager.getInstance().saveLogin(entity.data);
                onLoginSuccess(entity);
                // The activity is finished after the hook, so subclass work in onLoginSuccess runs
                // while it is still open.
                activity.finish();
            } else {
                // Calls this callback's own onFailure, so the loading dialog is dismissed and
                // onLoginFailed runs just as for a real failure.
                onFailure(entity);
            }

        }

        @Override
        public void onFailure(EntityResponseBean<UserLoginBean> entity) {
            super.onFailure(entity);
            // Clears the login loading dialog shown in onStart before the failure hook runs.
            DialogManager.getInstance().dismissAll(activity);
            onLoginFailed(entity);
        }
    };

    /**
     * By default, shows the server's message from the response as a long toast; subclasses call
     * super to keep it.
     */
    protected void onLoginFailed(EntityResponseBean<UserLoginBean> entity) {
        ToastHelper.getInstance().showLongToast(entity.msg);
    }

    /**
     * Empty hooks; subclasses override them, and the SDK callbacks below pass a localized message
     * to the cancel and error hooks.
     */
    protected void onLoginSuccess(EntityResponseBean<UserLoginBean> entity) {

    }

    protected void onLoginCancel(String errorMsg) {

    }

    protected void onLoginError(String errorMsg) {

    }

    public void sendCode(String phone) {
        sendSmsCode(activity, phone, smsCallback);
    }

    /**
     * Package-private so code in this package can reuse the same SMS feedback.
     */
    RequestListener<String> smsCallback = new ResponseCallback<String>() {
        @Override
        public void onStart() {
            super.onStart();
            // The countdown restarts when the request starts, before any reply, so it runs even
            // when sending fails.
            CountdownTimer.getInstance().restart();
        }

        @Override
        public void onSuccess(EntityResponseBean<String> entity) {
            super.onSuccess(entity);
            ToastHelper.getInstance().showLongToast(activity.getResources().getString(R.string.toast_validate_code_send));
        }

        @Override
        public void onFailure(EntityResponseBean<String> entity) {
            super.onFailure(entity);
            ToastHelper.getInstance().showLongToast(entity.msg);
        }
    };

    /**
     * Static so the SMS request can be sent with any Context, without a presenter instance.
     */
    public static void sendSmsCode(Context context, String phone, RequestListener<String> callback) {
        SendRegisterSms sendRegisterSms = new SendRegisterSms();
        sendRegisterSms.setPhone(phone);
        sendRegisterSms.bindContext(context);
        sendRegisterSms.setCallback(callback);
        sendRegisterSms.execute();
    }

    public void wxLogin() {
        WeChatManager.getInstance().login(new LoginCallback() {
            @Override
            public void onLoginSuccess(String code, String state) {
                // The WeChat authorization code goes to the server; the state value is not used.
                LoginByWechat request = new LoginByWechat();
                request.setCode(code);
                sendRequest(request, loginCallback);
            }

            @Override
            public void onLoginError() {
                LoginPresenter.this.onLoginError(activity.getResources().getString(R.string.toast_wx_login_fail));
            }

            @Override
            public void onLoginCancel() {
                LoginPresenter.this.onLoginCancel(activity.getResources().getString(R.string.toast_wx_login_cancel));
            }
        });
    }

    public void qqLogin() {
        QQManager.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onLoginSuccess(String code, String state) {
                LoginByQq request = new LoginByQq();
                // For QQ, the callback's code argument is sent as the token and its state argument
                // as the openId.
                request.setToken(code);
                request.setOpenId(state);
                sendRequest(request, loginCallback);
            }

            @Override
            public void onLoginError() {
                LoginPresenter.this.onLoginError(activity.getResources().getString(R.string.toast_qq_login_fail));
            }

            @Override
            public void onLoginCancel() {
                LoginPresenter.this.onLoginCancel(activity.getResources().getString(R.string.toast_qq_login_cancel));
            }
        });
    }

    @Override
    public void onTick(long value) {
        // The label is chosen by the timer's finished flag, not by the tick value. While it runs,
        // the button is disabled and value is formatted into the label text.
        if (CountdownTimer.getInstance().isFinished()) {
            codeView.setEnabled(true);
            codeView.setText(R.string.text_register_get_code);
        } else {
            codeView.setEnabled(false);
            codeView.setText(getResources().getString(R.string.text_register_get_code_format, String.valueOf(value)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this presenter from the shared timer; otherwise the singleton would keep calling
        // onTick on it.
        CountdownTimer.getInstance().removeListener(this);
    }
}
