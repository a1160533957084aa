/*
 * Shows a message when claiming a gift fails. Both the close button and the action button only
 * dismiss it.
 */
package com.fenrevel.market.gift.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.dialog.BaseDialog;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GiftGetFailDialog extends BaseDialog {

    @FindView(R.id.dlg_gift_get_fail_msg)
    TextView msgView;

    String message;

    public GiftGetFailDialog(Context context) {
        super(context);
    }

    public GiftGetFailDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void bindView(View v) {
        // There is no empty check here, unlike ExchangeFailDialog, so a null message leaves the
        // view blank.
        msgView.setText(message);
    }

    /**
     * One handler serves both view ids listed in the annotation.
     */
    @ViewClick({R.id.dlg_gift_get_fail_close, R.id.dlg_gift_get_fail_btn})
    void onCloseClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_gift_get_fail;
    }
}
