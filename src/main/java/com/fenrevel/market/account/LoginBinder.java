/*
 * Binds the password login screen. The constructor stores the phone and password inputs into the
 * LoginFragment fields and routes four clicks (forgot password, login, WeChat and QQ) to the
 * matching fragment methods.
 */
package com.fenrevel.market.account;

import android.view.View;

import com.gamebox.shiba.R;

public class LoginBinder {

    public LoginBinder(final LoginFragment fragment, View root) {
        bindViews(fragment, root);
        bindClickListeners(fragment, root);
        bindPlaceholder(fragment, root);
    }

    /**
     * Only the two inputs are stored. The four clickable views are looked up again in
     * bindClickListeners and not kept.
     */
    private void bindViews(LoginFragment fragment, View root) {
        fragment.phoneInput = root.findViewById(R.id.fragment_login_phone);
        fragment.passwordInput = root.findViewById(R.id.fragment_login_pwd);
    }

    private void bindClickListeners(final LoginFragment fragment, View root) {
        root.findViewById(R.id.fragment_login_forgot_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onForgotPwdClick(view);
            }
        });
        root.findViewById(R.id.fragment_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onLoginClick(view);
            }
        });
        // root must contain these platform views too, or findViewById returns null and
        // setOnClickListener throws a NullPointerException.
        root.findViewById(R.id.layout_login_public_platform_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onWeixinLoginClick(view);
            }
        });
        root.findViewById(R.id.layout_login_public_platform_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onQqLoginClick(view);
            }
        });
    }

    private void bindPlaceholder(LoginFragment fragment, View root) {
    }

}
