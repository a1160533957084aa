/*
 * Hooks the open-choice layout's two buttons to an OpenChoiceDialog, so a tap calls the dialog's
 * matching handler. The constructor runs its binding steps in order, and only the click step
 * attaches anything.
 */
package com.fenrevel.market.dialog.speed;

import android.view.View;

import com.gamebox.shiba.R;

public class OpenChoiceBinder {

    public OpenChoiceBinder(OpenChoiceDialog dialog, View rootView) {
        bindLayout(dialog, rootView);
        bindClicks(dialog, rootView);
        bindData(dialog, rootView);
    }

    private void bindLayout(OpenChoiceDialog dialog, View rootView) {
    }

    private void bindClicks(OpenChoiceDialog dialog, View rootView) {
        // Both ids must exist in rootView, because findViewById returns null for a missing id and
        // the chained call would then throw.
        rootView.findViewById(R.id.dlg_choice_open_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.onNormalClick();
            }
        });
        rootView.findViewById(R.id.dlg_choice_open_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.onSpeedClick();
            }
        });
    }

    private void bindData(OpenChoiceDialog dialog, View rootView) {
    }
}
