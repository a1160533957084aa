/*
 * Does in plain code what the annotations on GiftGetSuccessDialog declare. It assigns the code
 * view and download button and wires the copy and close buttons. The download button's own click
 * listener is attached in the dialog's bindView, not here.
 */
package com.fenrevel.market.gift.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class GiftGetSuccessDialogBinder {

    public GiftGetSuccessDialogBinder(final GiftGetSuccessDialog dialog, View view) {
        bindViews(dialog, view);
        bindListeners(dialog, view);
        bindExtras(dialog, view);
    }

    // 处理view绑定
    private void bindViews(GiftGetSuccessDialog dialog, View view) {
        dialog.codeView = view.findViewById(R.id.dlg_gift_get_success_code);
        dialog.downloadBtn = view.findViewById(R.id.dlg_gift_get_success_down_btn);
    }

    // 处理事件绑定
    private void bindListeners(final GiftGetSuccessDialog dialog, View view) {
        // Copy goes to onCopyClick, which copies giftItem.code and dismisses.
        view.findViewById(R.id.dlg_gift_get_success_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onCopyClick();
            }
        });
        // Close goes to onClose, which only dismisses.
        view.findViewById(R.id.dlg_gift_get_success_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onClose();
            }
        });
    }

    // 处理其他待绑定的内容
    private void bindExtras(GiftGetSuccessDialog dialog, View view) {
    }
}
