/*
 * Stores the layout's row container in the dialog's contentContainer field and makes the close
 * button call onCloseClick. The dialog's bindView appends server rows to that container, so it has
 * to be set before rows are added, and both ids must exist in rootView.
 */
package com.fenrevel.market.dialog.speed;

import android.view.View;
import android.view.ViewGroup;

import com.gamebox.shiba.R;

public class SpeedServerBinder {

    public SpeedServerBinder(SpeedServerDialog dialog, View rootView) {
        bindContentView(dialog, rootView);
        bindCloseButton(dialog, rootView);
        bindData(dialog, rootView);
    }

    private void bindContentView(SpeedServerDialog dialog, View rootView) {
        dialog.contentContainer = (ViewGroup) rootView.findViewById(R.id.dlg_game_speed_open_content);
    }

    private void bindCloseButton(SpeedServerDialog dialog, View rootView) {
        rootView.findViewById(R.id.dlg_game_speed_open_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.onCloseClick();
            }
        });
    }

    private void bindData(SpeedServerDialog dialog, View rootView) {
    }
}
