/*
 * Wires the update dialog's close, cancel and confirm buttons to onCloseClick, onCancelClick and
 * onSureClick on the given SpeedUpdateDialog. The constructor runs layout, click and data binding
 * in that order, and only the click step attaches listeners.
 */
package com.fenrevel.market.dialog.speed;

import android.view.View;

import com.gamebox.shiba.R;

public class SpeedUpdateBinder {

    public SpeedUpdateBinder(SpeedUpdateDialog dialog, View rootView) {
        bindLayout(dialog, rootView);
        bindClicks(dialog, rootView);
        bindData(dialog, rootView);
    }

    private void bindLayout(SpeedUpdateDialog dialog, View rootView) {
    }

    private void bindClicks(SpeedUpdateDialog dialog, View rootView) {
        // Each listener only forwards the tap and leaves any dismissing to the handler. All three
        // ids must exist in rootView, or findViewById returns null and the chained call throws.
        rootView.findViewById(R.id.dlg_game_speed_update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.onCloseClick();
            }
        });
        rootView.findViewById(R.id.dlg_game_speed_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.onCancelClick();
            }
        });
        rootView.findViewById(R.id.dlg_game_speed_update_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.onSureClick();
            }
        });
    }

    private void bindData(SpeedUpdateDialog dialog, View rootView) {
    }
}
