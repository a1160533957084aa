/*
 * Does in plain code what the annotations on GiftExchangeDialog declare. It assigns the single
 * message view and sends the close and confirm clicks to the dialog's handlers. The message view
 * must be assigned before bindView uses it.
 */
package com.fenrevel.market.gift.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class GiftExchangeDialogBinder {

    public GiftExchangeDialogBinder(final GiftExchangeDialog dialog, View view) {
        bindViews(dialog, view);
        bindListeners(dialog, view);
        bindExtras(dialog, view);
    }

    // 处理view绑定
    private void bindViews(GiftExchangeDialog dialog, View view) {
        dialog.msgView = view.findViewById(R.id.dlg_gift_exchange_msg);
    }

    // 处理事件绑定
    private void bindListeners(final GiftExchangeDialog dialog, View view) {
        // The close button leads to onCloseClick, which still calls the listener's
        // onSingleExchange.
        view.findViewById(R.id.dlg_gift_exchange_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onCloseClick();
            }
        });
        // The confirm button leads to onConfirmClick, which passes the id, score and count to the
        // listener.
        view.findViewById(R.id.dlg_gift_exchange_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onConfirmClick();
            }
        });
    }

    // 处理其他待绑定的内容
    private void bindExtras(GiftExchangeDialog dialog, View view) {
    }
}
