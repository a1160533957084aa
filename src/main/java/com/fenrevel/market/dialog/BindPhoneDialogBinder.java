/*
 * Wires a BindPhoneDialog to its inflated view. It assigns the three @FindView fields by id and
 * routes clicks on the code, confirm and cancel views to the dialog's @ViewClick methods. It must
 * stay in the dialog's package, since those fields and methods are package-private. The ids here
 * must match the annotations on BindPhoneDialog.
 */
package com.fenrevel.market.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class BindPhoneDialogBinder {
    public BindPhoneDialogBinder(BindPhoneDialog dialog, View viewID) {
        // Fields are assigned before any click listener is set.
        bindViews(dialog, viewID);
        bindClicks(dialog, viewID);
        bindNothing(dialog, viewID);
    }

    private void bindViews(BindPhoneDialog dialog, View viewID) {
        dialog.phoneInput = (com.fenrevel.market.widget.dlg.DlgBindPhoneInputView) viewID.findViewById(R.id.dlg_bind_phone_input);
        dialog.codeInput = (android.widget.EditText) viewID.findViewById(R.id.layout_verification_code_input);
        dialog.codeTimeButton = (android.widget.TextView) viewID.findViewById(R.id.layout_verification_code_time_click);
    }

    private void bindClicks(final BindPhoneDialog dialog, View viewID) {

        viewID.findViewById(R.id.layout_verification_code_time_click).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p1) {
                // Only the send-code handler receives the clicked view.
                dialog.onSendCodeClick(p1);
            }
        });

        viewID.findViewById(R.id.dlg_bind_phone_sure).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p1) {
                dialog.onSubmitClick();
            }
        });

        viewID.findViewById(R.id.dlg_bind_phone_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p1) {
                dialog.onCancel();
            }
        });
    }

    private void bindNothing(BindPhoneDialog dialog, View viewID) {

    }
}
