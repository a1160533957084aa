/*
 * Fills the letter index field of an AppUninstallFragment, the field marked with @FindView, by
 * looking up its id in the given root view. The extras and listeners steps are empty, so
 * construction only performs this lookup.
 */
package com.fenrevel.market.fragment;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.text.CustomLetterView;

public class AppUninstallFragmentInjector {
    public AppUninstallFragmentInjector(AppUninstallFragment fragment, View view) {
        bindViews(fragment, view);
        bindExtras(fragment, view);
        bindListeners(fragment, view);
    }

    private void bindViews(AppUninstallFragment fragment, View view) {
        Object object = view.findViewById(R.id.fragment_app_uninstall_letter);
        // If the id is missing, findViewById returns null and the field stays null. If the id
        // belongs to a view of another type, the cast throws ClassCastException.
        fragment.letterView = (CustomLetterView) object;

    }

    private void bindExtras(AppUninstallFragment fragment, View view) {

    }

    private void bindListeners(AppUninstallFragment fragment, View view) {

    }

}
