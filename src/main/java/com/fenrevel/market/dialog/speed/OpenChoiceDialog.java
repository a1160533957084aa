/*
 * Offers two choices, normal or speed, reports the tapped one to an optional listener and then
 * closes itself. Callers chain setListener after construction.
 */
package com.fenrevel.market.dialog.speed;

import android.content.Context;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.dialog.BaseDialog;

import ken.android.view.ViewClick;

public class OpenChoiceDialog extends BaseDialog {
    public interface OpenChoiceListener {
        void onNormalClick();

        void onSpeedClick();
    }

    private OpenChoiceListener listener;

    public OpenChoiceDialog(Context context) {
        super(context);
    }

    public OpenChoiceDialog setListener(OpenChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    @ViewClick(R.id.dlg_choice_open_normal)
    void onNormalClick() {
        // The listener runs before dismiss, while the dialog is still showing; with no listener
        // set, a tap only closes the dialog.
        if (listener != null) listener.onNormalClick();
        dismiss();
    }

    @ViewClick(R.id.dlg_choice_open_speed)
    void onSpeedClick() {
        if (listener != null) listener.onSpeedClick();
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_choice_open;
    }

    @Override
    protected void bindView(View v) {
    }
}
