/*
 * Wires a GameSpeedChoiceDialog to its inflated view. It assigns serverContainer by id and routes
 * clicks on the close view to onCloseClick. The ids must match the @FindView and @ViewClick
 * annotations on the dialog, and this class must stay in its package to reach those
 * package-private members.
 */
package com.fenrevel.market.dialog;

import android.view.View;

import com.gamebox.shiba.R;

public class GameSpeedChoiceDialogBinder {
    public GameSpeedChoiceDialogBinder(GameSpeedChoiceDialog dialog, View viewID) {
        bindViews(dialog, viewID);
        bindClicks(dialog, viewID);
        bindNothing(dialog, viewID);
    }

    private void bindViews(GameSpeedChoiceDialog dialog, View viewID) {
        dialog.serverContainer = (android.view.ViewGroup) viewID.findViewById(R.id.dlg_game_speed_choice_server_content);
    }

    private void bindClicks(final GameSpeedChoiceDialog dialog, View viewID) {

        viewID.findViewById(R.id.dlg_game_speed_choice_server_close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p1) {
                dialog.onCloseClick();
            }
        });
    }

    private void bindNothing(GameSpeedChoiceDialog dialog, View viewID) {

    }
}
