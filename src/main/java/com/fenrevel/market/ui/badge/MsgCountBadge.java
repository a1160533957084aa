/*
 * Shows the stored message count as a number badge. The count is read when the badge is built and
 * again each time the msg_count preference changes, compared ignoring case. Changes to other keys
 * are ignored.
 */
package com.fenrevel.market.ui.badge;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.AppStateManager;

public class MsgCountBadge extends Badge implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if ("msg_count".equalsIgnoreCase(s)) {
            count = AppStateManager.getInstance().getMsgCount();
            invalidate();
        }
    }

    public MsgCountBadge(View view) {
        super(view);
        count = AppStateManager.getInstance().getMsgCount();
        // The listener is unregistered on getContext(), which is this same unwrapped context.
        PreferenceManager.getDefaultSharedPreferences(ViewUtils.unwrapActivity(view.getContext())).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }
}
