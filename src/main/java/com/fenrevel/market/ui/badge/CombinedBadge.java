/*
 * Shows only the dot, with no number, whenever there are game updates or messages. It listens both
 * to game tag changes and to preference changes on the msg_count key, and redraws on either, so
 * isVisible reads fresh state each time. count is never set here, so it stays 0 and the number
 * pill is never drawn. onDetachedFromWindow removes both listeners.
 */
package com.fenrevel.market.ui.badge;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.callback.GameTagChangeListener;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.AppStateManager;
import com.fenrevel.market.helper2.GameUpdateManager;

public class CombinedBadge extends Badge implements SharedPreferences.OnSharedPreferenceChangeListener, GameTagChangeListener {

    public CombinedBadge(View view) {
        super(view);
        GameUpdateManager.getInstance().addListener(this);
        PreferenceManager.getDefaultSharedPreferences(ViewUtils.unwrapActivity(getContext())).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onTagChanged(GameInfoAndTagBean bean, int type) {
        invalidate();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // The key match ignores case. Changes to other keys do not trigger a redraw.
        if ("msg_count".equalsIgnoreCase(s)) {
            invalidate();
        }
    }

    @Override
    protected boolean isVisible() {
        return GameUpdateManager.getInstance().getUpdateCount() > 0 || AppStateManager.getInstance().hasMsgCount();
    }

    @Override
    public void onDetachedFromWindow() {
        GameUpdateManager.getInstance().removeListener(this);
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }
}
