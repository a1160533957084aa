/*
 * Hand-written binder for StoreFragment. It assigns only the notice text view, since this fragment
 * declares no @ViewClick handlers.
 */
package com.fenrevel.market.ui.store;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class StoreFragmentBinder {

    public StoreFragmentBinder(final StoreFragment fragment, View view) {
        bindViews(fragment, view);
        bindClicks(fragment, view);
        bindExtras(fragment, view);
    }

    private void bindViews(StoreFragment fragment, View view) {
        // Views
        fragment.noticeText = (TextView) view.findViewById(R.id.layout_notice_view);
    }

    private void bindClicks(final StoreFragment fragment, View view) {
        // Clicks
    }

    /**
     * There are no clicks or extras to bind.
     */
    private void bindExtras(StoreFragment fragment, View view) {
        // Extras
    }
}
