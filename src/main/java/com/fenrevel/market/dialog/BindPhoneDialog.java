/*
 * Lets the user bind a phone number: one button requests an SMS code, another submits the phone
 * and code, and a third cancels. The dialog listens to the shared CountdownTimer from construction
 * until dismiss, so any running countdown, even one started elsewhere, disables the code button. A
 * successful submit marks the phone bound in UserManager and then reports true to the callback.
 * Cancel reports false, and a failed submit reports nothing.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.common.CountdownListener;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.profile.NickNamePresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.format.CountdownTimer;
import com.fenrevel.market.widget.dlg.DlgBindPhoneInputView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class BindPhoneDialog extends BaseDialog implements CountdownListener {
    @FindView(R.id.dlg_bind_phone_input)
    DlgBindPhoneInputView phoneInput;
    @FindView(R.id.layout_verification_code_input)
    EditText codeInput;
    @FindView(R.id.layout_verification_code_time_click)
    TextView codeTimeButton;

    /**
     * Optional; every use checks for null.
     */
    BindPhoneDialog.BindPhoneCallback callback;

    public BindPhoneDialog(Context context) {
        super(context);
        // Paired with removeListener in dismiss, so the dialog receives ticks from construction
        // until it is dismissed.
        CountdownTimer.getInstance().addListener(this);
    }

    public BindPhoneDialog setCallback(BindPhoneCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void bindView(View rootView) {
        ViewHelper.getInstance().restoreTextColorOnChange(phoneInput, getResources().getColor(R.color.color_text));
        ViewHelper.getInstance().restoreTextColorOnChange(codeInput, getResources().getColor(R.color.color_text));
        // Clears the AlertDialog flag that keeps the input method from showing, so the keyboard
        // can open for the phone and code fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Strips the code field's compound drawables and resets its colours and background to
        // match this dialog.
        codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        codeInput.setHintTextColor(mContext.getResources().getColor(R.color.color_text_c));
        codeInput.setTextColor(mContext.getResources().getColor(R.color.color_text));
        codeInput.setBackgroundResource(R.color.color_game_info_adapter_bg);
    }

    @ViewClick(R.id.layout_verification_code_time_click)
    void onSendCodeClick(View rootView) {
        final String phoneNumber = phoneInput.getPhone();
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phoneNumber)) {
            return;
        }
        NickNamePresenter.sendSmsCode(mContext, phoneNumber, new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> responseBean) {
                super.onSuccess(responseBean);
                // Restarting the shared timer makes onTick disable this button until the countdown
                // finishes.
                CountdownTimer.getInstance().restart();
                ToastHelper.getInstance().showLongToast(
                        mContext.getResources().getString(R.string.toast_validate_code_send));
            }

            @Override
            public void onFailure(EntityResponseBean<String> responseBean) {
                super.onFailure(responseBean);
                // The server's message is shown as received.
                ToastHelper.getInstance().showLongToast(responseBean.msg);
            }
        });
    }


    @Override
    public void onTick(long millisFromM) {
        // Only isFinished decides the branch; the value passed in is just shown in the button
        // text.
        if (CountdownTimer.getInstance().isFinished()) {
            codeTimeButton.setEnabled(true);
            codeTimeButton.setText(R.string.text_register_get_code);
        } else {
            codeTimeButton.setEnabled(false);
            codeTimeButton.setText(mContext.getResources().
                    getString(R.string.text_register_get_code_format, String.valueOf(millisFromM)));
        }
    }

    @ViewClick(R.id.dlg_bind_phone_sure)
    void onSubmitClick() {
        final String phoneNumber = phoneInput.getPhone();
        final String code = codeInput.getText().toString();
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phoneNumber)) {
            return;
        }
        if (!ViewHelper.getInstance().validateCode(codeInput)) {
            return;
        }
        NickNamePresenter.sendPhoneCode(mContext, phoneNumber, code, new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> responseBean) {
                super.onSuccess(responseBean);
                // Marked before the callback runs, so a caller reading UserManager in onResult
                // already sees the phone as bound.
                UserManager.getInstance().markPhoneBound();
                ToastHelper.getInstance().showLongToast(
                        mContext.getResources().getString(R.string.toast_bind_phone_success));
                if (callback!=null){
                    callback.onResult(true);
                }
                // Here dismiss comes after the callback, whereas onCancel dismisses first.
                dismiss();
            }

            @Override
            public void onFailure(EntityResponseBean<String> responseBean) {
                super.onFailure(responseBean);
                ToastHelper.getInstance().showLongToast(responseBean.msg);
            }
        });
    }

    @ViewClick(R.id.dlg_bind_phone_cancel)
    void onCancel(){
        dismiss();
        if (callback!=null){
            callback.onResult(false);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss removes the dialog from DialogManager before the timer listener is
        // dropped.
        CountdownTimer.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_bind_phone;
    }

    public interface BindPhoneCallback {
        /**
         * Receives true after a successful bind and false on cancel.
         */
        void onResult(boolean isSuccess);
    }
}
