/*
 * Binds the register screen, which reuses the forgot-password layout ids. The phone, password,
 * code and send-code views are stored in RegisterFragment's fields, and the submit and send-code
 * clicks go to onRegisterClick and onSendCodeClick.
 */
package com.fenrevel.market.account;

import android.view.View;

import com.gamebox.shiba.R;

public class RegisterBinder {

    public RegisterBinder(final RegisterFragment fragment, View root) {
        bindViews(fragment, root);
        bindClickListeners(fragment, root);
        bindPlaceholder(fragment, root);
    }

    private void bindViews(RegisterFragment fragment, View root) {
        fragment.phoneInput = root.findViewById(R.id.fragment_forgot_pwd_phone);
        fragment.passwordInput = root.findViewById(R.id.fragment_forgot_pwd_pwd);
        fragment.codeInput = root.findViewById(R.id.layout_verification_code_input);
        fragment.sendCodeButton = root.findViewById(R.id.layout_verification_code_time_click);
    }

    private void bindClickListeners(final RegisterFragment fragment, View root) {
        // The shared fragment_forgot_btn id is the register button here. root must contain it, or
        // the lookup returns null and this call throws.
        root.findViewById(R.id.fragment_forgot_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onRegisterClick(view);
            }
        });
        root.findViewById(R.id.layout_verification_code_time_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onSendCodeClick(view);
            }
        });
    }

    private void bindPlaceholder(RegisterFragment fragment, View root) {
    }

}
