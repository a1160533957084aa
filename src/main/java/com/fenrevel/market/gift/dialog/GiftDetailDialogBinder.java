/*
 * Does in plain code what the annotations on GiftDetailDialog declare. It assigns the dialog's
 * nine view fields from the inflated view. It wires a click listener only on the gift action
 * button. The download button's click is set inside the dialog's bindView instead, so it is
 * assigned here but not wired.
 */
package com.fenrevel.market.gift.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class GiftDetailDialogBinder {

    public GiftDetailDialogBinder(final GiftDetailDialog dialog, View view) {
        bindViews(dialog, view);
        bindListeners(dialog, view);
        bindExtras(dialog, view);
    }

    // 处理view绑定
    private void bindViews(GiftDetailDialog dialog, View view) {
        // The field names must match the dialog's package-private fields exactly, since they are
        // assigned directly rather than through setters.
        dialog.contentView2 = view.findViewById(R.id.dlg_gift_detail_info_content);
        dialog.timeView = view.findViewById(R.id.dlg_gift_detail_info_time_content);
        dialog.useView = view.findViewById(R.id.dlg_gift_detail_info_how_use_content);
        dialog.mIconView = view.findViewById(R.id.dlg_gift_detail_info_icon);
        dialog.nameView = view.findViewById(R.id.dlg_gift_detail_info_name);
        dialog.gameNameView = view.findViewById(R.id.dlg_gift_detail_info_game_name);
        dialog.statusView = view.findViewById(R.id.dlg_gift_detail_info_status);
        dialog.downloadBtn = view.findViewById(R.id.dlg_gift_detail_info_down);
        dialog.giftBtn = view.findViewById(R.id.dlg_gift_detail_info_gift);
    }

    // 处理事件绑定
    private void bindListeners(final GiftDetailDialog dialog, View view) {
        // Only this click goes to onUseClick. It passes the gift item to the listener and then
        // dismisses.
        view.findViewById(R.id.dlg_gift_detail_info_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onUseClick();
            }
        });
    }

    // 处理其他待绑定的内容
    private void bindExtras(GiftDetailDialog dialog, View view) {
    }
}
