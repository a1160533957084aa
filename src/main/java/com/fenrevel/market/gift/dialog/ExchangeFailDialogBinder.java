/*
 * Does in plain code what the annotations on ExchangeFailDialog declare. It looks up the button
 * and message views and stores them in the dialog's package-private fields. It then routes the
 * close and action clicks to the dialog's handlers. The constructor's order matters: the views are
 * assigned before the listeners are wired.
 */
package com.fenrevel.market.gift.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class ExchangeFailDialogBinder {

    public ExchangeFailDialogBinder(final ExchangeFailDialog dialog, View view) {
        bindViews(dialog, view);
        bindListeners(dialog, view);
        bindExtras(dialog, view);
    }

    // 处理view绑定
    private void bindViews(ExchangeFailDialog dialog, View view) {
        // These assignments only work because the dialog's fields are package-private and this
        // class shares its package.
        dialog.btnView = view.findViewById(R.id.dlg_gift_exchange_fail_btn);
        dialog.msgView = view.findViewById(R.id.dlg_gift_exchange_fail_msg);
    }

    // 处理事件绑定
    private void bindListeners(final ExchangeFailDialog dialog, View view) {
        view.findViewById(R.id.dlg_gift_exchange_fail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onCloseClick();
            }
        });

        // The action button gets both a field reference above and a click listener here.
        view.findViewById(R.id.dlg_gift_exchange_fail_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onRetryClick();
            }
        });
    }

    // 处理其他待绑定的内容
    private void bindExtras(ExchangeFailDialog dialog, View view) {
    }
}
