/*
 * Registers a new account from phone, code and password via RegisterPresenter, using the same
 * layout and view ids as the forgot-password screen. initViews gives the presenter the send-code
 * button. The two click handlers validate input before calling sendCode or register, and the
 * LoginFullView callbacks report progress and the server reply as toasts.
 */
package com.fenrevel.market.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.login.RegisterPresenter;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.contract.login.LoginFullView;
import com.fenrevel.market.widget.input.PhoneInputView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class RegisterFragment extends BaseToolbarFragment<RegisterPresenter> implements LoginFullView {

    @FindView(R.id.fragment_forgot_pwd_phone)
    protected PhoneInputView phoneInput;
    @FindView(R.id.fragment_forgot_pwd_pwd)
    protected EditText passwordInput;
    @FindView(R.id.layout_verification_code_input)
    protected EditText codeInput;

    @FindView(R.id.layout_verification_code_time_click)
    protected TextView sendCodeButton;

    @Override
    protected String getName() {
        return "RegisterFragment";
    }

    @Override
    protected int getLayoutId() {
        // Same layout as ForgotPwdFragment, so RegisterBinder and the @FindView ids above point
        // into fragment_forgot_pwd.
        return R.layout.fragment_forgot_pwd;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // sendCodeButton must be bound before this call, or the presenter receives null.
        presenter.bindCodeView(sendCodeButton);
        ViewHelper.getInstance().restoreTextColorOnChange(phoneInput, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(codeInput, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(passwordInput, getResources().getColor(R.color.color_text));
    }

    @ViewClick(R.id.fragment_forgot_btn)
    void onRegisterClick(View view) {
        String phone = phoneInput.getPhone();
        String password = passwordInput.getText().toString();
        String code = codeInput.getText().toString();

        // Phone, code and password are checked in that order, stopping at the first failure, so
        // register is called only when all three are valid.
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)) {
            return;
        }

        if (!ViewHelper.getInstance().validateCode(codeInput)) {
            return;
        }

        if (!ViewHelper.getInstance().validatePassword(passwordInput)) {
            return;
        }

        SoftInputManager.getInstance().hideKeyboard(activity);
        presenter.register(phone, password, code);
    }

    @ViewClick(R.id.layout_verification_code_time_click)
    void onSendCodeClick(View view) {
        String phone = phoneInput.getPhone();
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)) {
            return;
        }
        presenter.sendCode(phone);
    }

    /**
     * Kept empty; this screen reports through showLoginProgress and onLoginResponse instead.
     */
    @Override
    @Deprecated
    public void onLoginResult(int resultCode, String message) {
    }

    @Override
    public void onLoginSuccess(String phone, String password) {

    }

    @Override
    public void showLoginProgress() {
        // Shows the fixed register-success string, not a progress indicator.
        ToastHelper.getInstance().showLongToastRes(R.string.toast_register_success);
    }

    @Override
    public void onLoginResponse(EntityResponseBean responseBean) {
        // The toast text is responseBean.msg unchanged; a null responseBean would throw here.
        ToastHelper.getInstance().showLongToast(responseBean.msg);
    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void onLoginCancel() {

    }

}
