/*
 * Signs a user in by phone and password through PasswordLoginPresenter, or starts WeChat or QQ
 * login through the same presenter. Login input is checked locally before any request, and the
 * forgot-password link opens a separate screen. Results of the QQ flow arrive in onActivityResult,
 * which passes them to QQManager. The LoginResultView callbacks are left empty here.
 */
package com.fenrevel.market.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.base.OptionMenuFragment;
import com.fenrevel.market.login.PasswordLoginPresenter;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.QQManager;
import com.fenrevel.market.contract.login.LoginResultView;
import com.fenrevel.market.widget.input.PhoneInputView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class LoginFragment extends OptionMenuFragment<PasswordLoginPresenter> implements LoginResultView {

    @FindView(R.id.fragment_login_phone)
    protected PhoneInputView phoneInput;
    @FindView(R.id.fragment_login_pwd)
    protected EditText passwordInput;

    @Override
    protected String getName() {
        return "LoginFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Menu resource supplied to the OptionMenuFragment base for this screen.
     */
    @Override
    protected int getMenuId() {
        return R.menu.menu_login;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        ViewHelper.getInstance().restoreTextColorOnChange(phoneInput, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(passwordInput, getResources().getColor(R.color.color_text));
    }

    /**
     * Only navigates; phone and password are not read.
     */
    @ViewClick(R.id.fragment_login_forgot_pwd)
    void onForgotPwdClick(View view) {
        UserNavigator.openForgotPassword(activity);
    }

    @ViewClick(R.id.fragment_login_btn)
    void onLoginClick(View view) {
        String phone = phoneInput.getPhone();
        String password = passwordInput.getText().toString();
        // Phone is validated before password, and the first failure returns. No code is needed
        // here, unlike register and reset.
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)) {
            return;
        }

        if (!ViewHelper.getInstance().validatePassword(passwordInput)) {
            return;
        }

        SoftInputManager.getInstance().hideKeyboard(activity);
        presenter.loginWithPassword(phone, password);
    }

    /**
     * Third-party buttons skip local validation and go straight to the presenter.
     */
    @ViewClick(R.id.layout_login_public_platform_weixin)
    void onWeixinLoginClick(View view) {
        presenter.wxLogin();
    }

    @ViewClick(R.id.layout_login_public_platform_qq)
    void onQqLoginClick(View view) {
        presenter.qqLogin();
    }

    @Override
    public void onLoginSuccess(String openId, String accessToken) {

    }

    @Override
    public void onLoginResponse(EntityResponseBean entityResponseBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the base fragment handles the result. The raw Intent then goes
        // to QQManager for every request code and result code, not only QQ's.
        super.onActivityResult(requestCode, resultCode, data);
        QQManager.getInstance().handleLoginResult(data);
    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void showLoginProgress() {

    }
}
