/*
 * Shows a gift-exchange failure with a message, a close button and one action button. The caller
 * sets the message, the sure-only flag and the listener through chained setters before bindView
 * reads them. Clicking the action button can call the listener's onRetry before closing. In
 * sure-only mode the button is relabelled and only closes.
 */
package com.fenrevel.market.gift.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.dialog.BaseDialog;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class ExchangeFailDialog extends BaseDialog {

    @FindView(R.id.dlg_gift_exchange_fail_btn)
    TextView btnView;
    @FindView(R.id.dlg_gift_exchange_fail_msg)
    TextView msgView;
    String message;

    ExchangeFailListener listener;
    /**
     * When true, the action button shows the dlg_sure text and a click on it never calls onRetry.
     */
    boolean sureOnly;

    public ExchangeFailDialog(Context context) {
        super(context);
    }

    public ExchangeFailDialog setSureOnly(boolean sureOnly) {
        this.sureOnly = sureOnly;
        return this;
    }

    public ExchangeFailDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ExchangeFailDialog setListener(ExchangeFailListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void bindView(View v) {
        // With sureOnly false the button keeps whatever text the layout gives it.
        if (sureOnly)
            btnView.setText(R.string.dlg_sure);

        // A null or empty message leaves the layout's own message text in place.
        if (!TextUtils.isEmpty(message))
            msgView.setText(message);
    }

    @ViewClick(R.id.dlg_gift_exchange_fail_close)
    void onCloseClick() {
        dismiss();
    }

    @ViewClick(R.id.dlg_gift_exchange_fail_btn)
    void onRetryClick() {
        // onRetry fires only outside sure-only mode and only with a listener set. The dialog is
        // dismissed in every case.
        if (!sureOnly && listener != null)
            listener.onRetry();

        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_gift_exchange_fail;
    }

    public interface ExchangeFailListener {
        void onRetry();
    }
}
