/*
 * Wires the cancel and confirm buttons of the notice dialog layout to DownByWifiFragment and
 * passes along the clicked view. Cancel leads to onCancel and confirm to onSure, and both finish
 * the activity. The two ids must be present in the view.
 */
package com.fenrevel.market.fragment.misc;

import android.view.View;

import com.gamebox.shiba.R;

public class DownByWifiBinder {

    public DownByWifiBinder(DownByWifiFragment fragment, View view) {
        bindNothing(fragment, view);
        bindClicks(fragment, view);
        bindExtra(fragment, view);
    }

    private void bindNothing(DownByWifiFragment fragment, View view) {
    }

    private void bindClicks(final DownByWifiFragment fragment, View view) {
        // Cancel here does not simply close: the fragment's onCancel starts the download and
        // changes a setting.
        view.findViewById(R.id.dlg_notice_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onCancel(v);
                    }
                });

        view.findViewById(R.id.dlg_notice_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onSure(v);
                    }
                });
    }

    private void bindExtra(DownByWifiFragment fragment, View view) {
    }
}
