/*
 * Shows a dot while the app state reports a new game update, and redraws through postInvalidate
 * when the state manager calls the listener given here. With setUseDefaultLayout(true) it keeps
 * the base placement. Otherwise it places a box sized from the text. Detaching passes null to the
 * state manager.
 */
package com.fenrevel.market.ui.badge;

import android.view.View;

import com.fenrevel.market.callback.refresh.BadgeRefreshCallback;
import com.fenrevel.market.util.prefs.AppStateManager;

public class ToggleBadge extends Badge {

    private boolean useDefaultLayout;

    public ToggleBadge(View view) {
        super(view);
        AppStateManager.getInstance().setNewGameListener(new BadgeRefreshCallback() {
            @Override
            public void refreshBadge() {
                postInvalidate();
            }
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor. It has to be called before
     * layoutBounds to take effect.
     */
    public ToggleBadge setUseDefaultLayout(boolean value) {
        useDefaultLayout = value;
        return this;
    }

    @Override
    protected boolean isVisible() {
        return AppStateManager.getInstance().hasNewGameUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        AppStateManager.getInstance().setNewGameListener(null);
    }

    @Override
    public void layoutBounds(int width, int height) {
        if (useDefaultLayout) {
            super.layoutBounds(width, height);
        } else {
            bounds.left = width / 2 + 8 * mPaddingTop;
            bounds.top = height / 4 - 10 * mPaddingTop;
            bounds.right = 0;
            // For example, with 30 px text and 3 px per dp, the height is 30 + 6 = 36 px, starting
            // 30 px above a quarter of the height.
            bounds.bottom = bounds.top + mPaint.getTextSize() + 2 * mPaddingTop;
        }
    }
}
