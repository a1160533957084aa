/*
 * Collects a phone number, verification code and new password, checks them and asks
 * PasswordResetPresenter to reset the password. The send-code button is handed to the presenter in
 * initViews, and a code request needs only a valid phone. The reset result comes back through
 * onLoginResult, which on success ends the session and restarts the app.
 */
package com.fenrevel.market.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.login.PasswordResetPresenter;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.contract.login.LoginTypeView;
import com.fenrevel.market.widget.input.PhoneInputView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class ForgotPwdFragment extends BaseToolbarFragment<PasswordResetPresenter> implements LoginTypeView {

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
        return "ForgotPwdFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_pwd;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The presenter receives the send-code TextView. The field must already be bound at this
        // point, or null is handed over.
        presenter.bindCodeView(sendCodeButton);
        ViewHelper.getInstance().restoreTextColorOnChange(phoneInput, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(codeInput, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(passwordInput, getResources().getColor(R.color.color_text));
    }

    @ViewClick(R.id.fragment_forgot_btn)
    void onSubmitClick(View view) {
        String phone = phoneInput.getPhone();
        String password = passwordInput.getText().toString();
        String code = codeInput.getText().toString();

        // Checks run phone, then code, then password, and the first failure returns before
        // anything is sent. A bad phone therefore hides any code or password problem until it is
        // corrected.
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)) {
            return;
        }

        if (!ViewHelper.getInstance().validateCode(codeInput)) {
            return;
        }

        if (!ViewHelper.getInstance().validatePassword(passwordInput)) {
            return;
        }

        // Reached only when all three checks pass.
        SoftInputManager.getInstance().hideKeyboard(activity);
        presenter.resetPassword(phone, password, code);
    }

    @ViewClick(R.id.layout_verification_code_time_click)
    void onSendCodeClick(View view) {
        String phone = phoneInput.getPhone();
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)) {
            return;
        }
        presenter.sendCode(phone);
    }

    @Override
    public void onLoginResult(int resultCode, String message) {
        // 1 means the password was reset: log out and restart.
        if (1 == resultCode) {
            activity.finish();
            UserManager.getInstance().logout();
            BoxApplication.instance.restartApplication();
        } else {
            // Any result code other than 1 leaves the screen open and shows the server's message
            // as a long toast.
            ToastHelper.getInstance().showLongToast(message);
        }
    }
}
