/*
 * Collects an address, a contact name and a phone number in three input fields, optionally
 * prefilled from a UserAddressInfo, and reports them through AddressSubmitListener. setAddressInfo
 * and setSubmitListener must be called before bindView runs, since bindView reads addressInfo once
 * to prefill the fields. Confirming validates the fields and passes the values plus a changed flag
 * to the listener. The dialog does not dismiss itself on confirm, which is why the listener
 * receives it.
 */
package com.fenrevel.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.ToastHelper;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class AddressDialog extends BaseDialog {

    @FindView(R.id.dlg_user_address_tip) TextView tipView;
    @FindView(R.id.dlg_user_address_input_address) EditText addressInput;
    @FindView(R.id.dlg_user_address_input_name) EditText nameInput;
    @FindView(R.id.dlg_user_address_input_phone) EditText phoneInput;

    private UserAddressInfo addressInfo;

    private AddressSubmitListener submitListener;

    public AddressDialog(
            Context context) {
        super(context);
    }

    public AddressDialog setSubmitListener(
            AddressSubmitListener l) {
        submitListener = l;
        return this;
    }

    public AddressDialog setAddressInfo(
            UserAddressInfo info) {
        addressInfo = info;
        return this;
    }

    @Override
    protected void bindView(
            View rootView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText fields in this dialog window bring up
        // and use the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The tip is the string resource formatted with "*" as its argument, with the red color
        // handed to the span builder.
        tipView
                .setText(new StyledTextSpan.Builder().setTextRes(R.string.dlg_user_address_tip)
                        .setFormatArg("*")
                        .setColor(getResources().getColor(R.color.color_red))
                        .build());

        if (addressInfo != null) {
            addressInput.setText(addressInfo.address);
            // Places the cursor after the prefilled address; only the address field gets this.
            addressInput.setSelection(addressInput.length());
            nameInput.setText(addressInfo.name);
            phoneInput.setText(addressInfo.phone);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_user_address;
    }

    @ViewClick(R.id.dlg_user_address_cancel)
    void onCancelClick() {
        dismiss();
    }

    @ViewClick(R.id.dlg_user_address_sure)
    void onSureClick() {
        // Fields are checked in the order address, name, phone; the first empty one shows its
        // toast and returns without calling the listener. Whitespace-only text is not empty to
        // TextUtils and passes.
        String address = addressInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastHelper.getInstance().showShortToastRes(R.string.toast_address_address_empty);
            return;
        }

        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().showShortToastRes(R.string.toast_address_name_empty);
            return;
        }

        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.getInstance().showShortToastRes(R.string.toast_address_contact_empty);
            return;
        }

        // True when there was no prefill or any field differs from it. With a prefill of "A", "B",
        // "C", submitting all three unchanged gives false, while editing only the phone gives
        // true. A null stored field never equals the non-empty input, so it counts as changed.
        boolean addressChanged = addressInfo == null
                || !address.equals(addressInfo.address)
                || !name.equals(addressInfo.name)
                || !phone.equals(addressInfo.phone);

        if (submitListener != null) {
            submitListener.onSubmit(AddressDialog.this,
                    address,
                    name,
                    phone,
                    addressChanged);
        }
    }

    public interface AddressSubmitListener {
        void onSubmit(
                Dialog dialog,
                String address,
                String name,
                String phone,
                boolean changed);
    }
}
