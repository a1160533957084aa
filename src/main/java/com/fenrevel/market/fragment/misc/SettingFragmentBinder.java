/*
 * Binds SettingFragment by hand with the same IDs its @FindView and @ViewClick annotations name.
 * It assigns every view field from the inflated layout and attaches click listeners that forward
 * to the fragment's handlers. All the work happens in the constructor, in the order views, clicks,
 * extras. The binder has to sit in the fragment's package, because the fields are protected and
 * the handlers are package-private. findViewById returns null for an ID that is not in the layout,
 * so every clicked ID must exist in the view passed in.
 */
package com.fenrevel.market.fragment.misc;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CheckView;

public class SettingFragmentBinder {

    /**
     * The fragment and view must both be non-null. The view should be the root inflated from the
     * fragment's layout.
     */
    public SettingFragmentBinder(final SettingFragment fragment, View view) {
        bindViews(fragment, view);
        bindClicks(fragment, view);
        bindExtras(fragment, view);
    }

    private void bindViews(SettingFragment fragment, View view) {
        // Views
        fragment.wifiOnlyCheck = (CheckView) view.findViewById(R.id.fragment_settings_download_only_by_wifi_check);
        fragment.deleteApkAfterInstallCheck = (CheckView) view.findViewById(R.id.fragment_settings_install_end_to_del_pkg_check);
        fragment.installDirText = (TextView) view.findViewById(R.id.fragment_settings_install_pkg_dir);
        fragment.appUpdateNoticeCheck = (CheckView) view.findViewById(R.id.fragment_settings_common_app_update_notice_check);
        fragment.cacheDescText = (TextView) view.findViewById(R.id.fragment_settings_common_cache_desc);
        fragment.boxUpdateDescText = (TextView) view.findViewById(R.id.fragment_settings_common_box_update_desc);
        fragment.logoutText = (TextView) view.findViewById(R.id.fragment_settings_logout);
        // The divider is kept as a plain View, so no cast is needed.
        fragment.logoutLine = view.findViewById(R.id.fragment_settings_logout_line);
    }

    private void bindClicks(final SettingFragment fragment, View view) {
        // Clicks
        view.findViewById(R.id.fragment_settings_download_only_by_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onWifiOnlyClick(v);
            }
        });
        view.findViewById(R.id.fragment_settings_install_by_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onAutoInstallClick(v);
            }
        });
        view.findViewById(R.id.fragment_settings_install_end_to_del_pkg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onDeleteApkClick(v);
            }
        });
        view.findViewById(R.id.fragment_settings_common_app_update_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onUpdateNoticeClick(v);
            }
        });
        view.findViewById(R.id.fragment_settings_common_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onClearCacheClick(v);
            }
        });
        view.findViewById(R.id.fragment_settings_common_box_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onBoxUpdateClick(v);
            }
        });
        // Taps on the download title feed the hidden debug-mode counter in onVersionTitleClick.
        view.findViewById(R.id.fragment_settings_download_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onVersionTitleClick(v);
            }
        });
        view.findViewById(R.id.fragment_settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onLogoutClick(v);
            }
        });
    }

    /**
     * Nothing extra is bound. The method keeps the same three-step shape as the other binders.
     */
    private void bindExtras(SettingFragment fragment, View view) {
        // Extras
    }
}
