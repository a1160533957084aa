/*
 * Does in plain code what the annotations on GiftGetFailDialog declare. It assigns the message
 * view and gives two separate buttons listeners that call the same onCloseClick. This matches the
 * two-id array in the dialog's @ViewClick.
 */
package com.fenrevel.market.gift.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class GiftGetFailDialogBinder {

    public GiftGetFailDialogBinder(final GiftGetFailDialog dialog, View view) {
        bindViews(dialog, view);
        bindListeners(dialog, view);
        bindExtras(dialog, view);
    }

    // 处理view绑定
    private void bindViews(GiftGetFailDialog dialog, View view) {
        dialog.msgView = view.findViewById(R.id.dlg_gift_get_fail_msg);
    }

    // 处理事件绑定
    private void bindListeners(final GiftGetFailDialog dialog, View view) {
        view.findViewById(R.id.dlg_gift_get_fail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onCloseClick();
            }
        });
        // This second listener is needed because the action button closes exactly like the close
        // button.
        view.findViewById(R.id.dlg_gift_get_fail_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onCloseClick();
            }
        });
    }

    // 处理其他待绑定的内容
    private void bindExtras(GiftGetFailDialog dialog, View view) {
    }
}
