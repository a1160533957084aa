/*
 * Does by hand the wiring that AddressDialog's FindView and ViewClick annotations declare. It
 * looks up the four views by the same ids into the dialog's fields and routes the cancel and sure
 * clicks to onCancelClick and onSureClick. Being in the same package lets it write those
 * package-private fields and call the package-private methods.
 */
package com.fenrevel.market.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class AddressDialogBinder {

    public AddressDialogBinder(
            final AddressDialog dialog,
            View view) {
        bindViews(dialog, view);
        bindClick(dialog, view);
        bindEmpty(dialog, view);
    }

    private void bindViews(
            final AddressDialog dialog,
            View view) {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here.
        dialog.tipView = (TextView) view.findViewById(R.id.dlg_user_address_tip);
        dialog.addressInput = (EditText) view.findViewById(R.id.dlg_user_address_input_address);
        dialog.nameInput = (EditText) view.findViewById(R.id.dlg_user_address_input_name);
        dialog.phoneInput = (EditText) view.findViewById(R.id.dlg_user_address_input_phone);
    }

    private void bindClick(
            final AddressDialog dialog,
            View view) {
        view.findViewById(R.id.dlg_user_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                dialog.onCancelClick();
            }
        });
        view.findViewById(R.id.dlg_user_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                dialog.onSureClick();
            }
        });
    }

    private void bindEmpty(
            final AddressDialog dialog,
            View view) {
    }
}
