/*
 * Wires a forgot-password screen by hand. The constructor looks up the phone, password, code and
 * send-code views under root and stores them straight into the fragment's fields. It then forwards
 * the submit and send-code clicks to the fragment's handlers.
 */
package com.fenrevel.market.account;

import android.view.View;

import com.gamebox.shiba.R;

public class ForgotPwdBinder {

    /**
     * root must be the inflated fragment_forgot_pwd layout. findViewById returns null for any id
     * it lacks, and the listener calls below would then throw.
     */
    public ForgotPwdBinder(ForgotPwdFragment fragment, View root) {
        bindViews(fragment, root);
        bindClickListeners(fragment, root);
        bindPlaceholder(fragment, root);
    }

    private void bindViews(ForgotPwdFragment fragment, View root) {
        fragment.phoneInput = root.findViewById(R.id.fragment_forgot_pwd_phone);
        fragment.passwordInput = root.findViewById(R.id.fragment_forgot_pwd_pwd);
        fragment.codeInput = root.findViewById(R.id.layout_verification_code_input);
        fragment.sendCodeButton = root.findViewById(R.id.layout_verification_code_time_click);
    }

    private void bindClickListeners(final ForgotPwdFragment fragment, View root) {
        root.findViewById(R.id.fragment_forgot_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onSubmitClick(view);
            }
        });
        root.findViewById(R.id.layout_verification_code_time_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onSendCodeClick(view);
            }
        });
    }

    private void bindPlaceholder(ForgotPwdFragment fragment, View root) {
    }

}
