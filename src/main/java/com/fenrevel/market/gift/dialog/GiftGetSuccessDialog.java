/*
 * Shows the code of a gift that was just claimed, along with a download button for its game.
 * setGiftItem must be called before bindView, which reads giftItem.code and giftItem.game. The
 * copy button puts the code on the clipboard and closes. The close and download buttons only
 * close.
 */
package com.fenrevel.market.gift.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GiftGetSuccessDialog extends BaseDialog {

    @FindView(R.id.dlg_gift_get_success_code)
    TextView codeView;
    @FindView(R.id.dlg_gift_get_success_down_btn)
    GameDownloadHorizontalIBtn downloadBtn;

    private GiftItemBean giftItem;

    public GiftGetSuccessDialog(Context context) {
        super(context);
    }

    public GiftGetSuccessDialog setGiftItem(GiftItemBean giftItem) {
        this.giftItem = giftItem;
        return this;
    }

    @Override
    protected void bindView(View v) {
        // A null code shows an empty text view, and the copy action then passes that same null.
        codeView.setText(giftItem.code);

        downloadBtn.setGameInfo(giftItem.game, false, false);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @ViewClick(R.id.dlg_gift_get_success_copy)
    void onCopyClick() {
        // The copy happens before dismiss, so the code is on the clipboard even as the dialog
        // closes.
        PackageHelper.getInstance().copyToClipboard(giftItem.code);
        dismiss();
    }

    @ViewClick(R.id.dlg_gift_get_success_close)
    void onClose() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_gift_get_success;
    }
}
