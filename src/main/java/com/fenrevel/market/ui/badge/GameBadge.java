/*
 * Shows the number of pending game updates as a number badge. The count is read once at
 * construction and read again on every tag change before the redraw.
 */
package com.fenrevel.market.ui.badge;

import android.view.View;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.callback.GameTagChangeListener;
import com.fenrevel.market.helper2.GameUpdateManager;

public class GameBadge extends Badge implements GameTagChangeListener {

    public GameBadge(View view) {
        super(view);
        GameUpdateManager.getInstance().addListener(this);
        count = GameUpdateManager.getInstance().getUpdateCount();
    }

    @Override
    public void onTagChanged(GameInfoAndTagBean bean, int type) {
        count = GameUpdateManager.getInstance().getUpdateCount();
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        GameUpdateManager.getInstance().removeListener(this);
    }
}
