/*
 * A BaseDialog for the game-speed update prompt that inflates its own layout, needs no extra setup
 * in bindView and closes from its close button.
 */
package com.fenrevel.market.dialog.speed;

import android.content.Context;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.dialog.BaseDialog;

import ken.android.view.ViewClick;

public class SpeedUpdateDialog extends BaseDialog {

    public SpeedUpdateDialog(Context context) {
        super(context);
    }

    /**
     * This is the only handler in the class that calls dismiss.
     */
    @ViewClick(R.id.dlg_game_speed_update_close)
    void onCloseClick() {
        dismiss();
    }

    @ViewClick(R.id.dlg_game_speed_update_cancel)
    void onCancelClick() {
    }

    @ViewClick(R.id.dlg_game_speed_update_sure)
    void onSureClick() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_game_speed_update;
    }

    @Override
    protected void bindView(View view) {

    }
}
