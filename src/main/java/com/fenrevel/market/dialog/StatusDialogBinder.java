/*
 * Does by hand what StatusDialog's FindView and ViewClick annotations declare. It finds the
 * content text view by the same id and stores it in contentView4, and it routes the close button's
 * clicks to onCloseClick. Being in the same package lets it reach those package-private members.
 */
package com.fenrevel.market.dialog;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class StatusDialogBinder {

    public StatusDialogBinder(
            final StatusDialog dialog,
            View view) {
        bindViews(dialog, view);
        bindClick(dialog, view);
        bindEmpty(dialog, view);
    }

    private void bindViews(
            final StatusDialog dialog,
            View view) {
        dialog.contentView4 = (TextView) view.findViewById(R.id.dlg_store_status_content);
    }

    private void bindClick(
            final StatusDialog dialog,
            View view) {
        view.findViewById(R.id.dlg_store_status_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                dialog.onCloseClick();
            }
        });
    }

    private void bindEmpty(
            final StatusDialog dialog,
            View view) {
    }
}
