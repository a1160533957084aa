/*
 * Connects the three buttons of the APK manager layout to ApkManagerFragment by hand: copy to SD
 * card, share and hot point each call the matching fragment method, which passes the action to the
 * presenter. bindNothing and bindExtra are empty, so all the constructor's work is in bindClicks.
 * Each id must be present in the view, since findViewById results are used without null checks.
 */
package com.fenrevel.market.fragment.misc;

import android.view.View;

import com.gamebox.shiba.R;

public class ApkManagerBinder {

    public ApkManagerBinder(ApkManagerFragment fragment, View view) {
        bindNothing(fragment, view);
        bindClicks(fragment, view);
        bindExtra(fragment, view);
    }

    private void bindNothing(ApkManagerFragment fragment, View view) {
    }

    private void bindClicks(final ApkManagerFragment fragment, View view) {
        view.findViewById(R.id.fragment_apk_manager_copy_sdcard)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onCopyToSdcard();
                    }
                });
        // The share button leads to onShare, whose presenter call is installApk.
        view.findViewById(R.id.fragment_apk_manager_share)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onShare();
                    }
                });
        view.findViewById(R.id.fragment_apk_manager_hot_point)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onHotPoint();
                    }
                });
    }

    private void bindExtra(ApkManagerFragment fragment, View view) {
    }
}
