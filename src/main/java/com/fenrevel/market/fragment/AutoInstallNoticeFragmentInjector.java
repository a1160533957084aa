/*
 * Wires the confirm button of an AutoInstallNoticeFragment to its onConfirmClick method, matching
 * the @ViewClick annotation there. The constructor runs the extras, click and others steps in that
 * order, and only the click step does anything.
 */
package com.fenrevel.market.fragment;

import android.view.View;

import com.gamebox.shiba.R;

public class AutoInstallNoticeFragmentInjector {
    public AutoInstallNoticeFragmentInjector(final AutoInstallNoticeFragment fragment, View view) {
        bindExtras(fragment, view);
        bindClickListeners(fragment, view);
        bindOthers(fragment, view);
    }

    private void bindClickListeners(final AutoInstallNoticeFragment fragment, View view) {
        // The result of findViewById is used directly, so a layout without this button id fails
        // with a NullPointerException during construction.
        view.findViewById(R.id.fragment_notice_auto_install_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onConfirmClick(view);
            }
        });
    }

    private void bindExtras(AutoInstallNoticeFragment fragment, View view) {

    }

    private void bindOthers(AutoInstallNoticeFragment fragment, View view) {

    }

}
