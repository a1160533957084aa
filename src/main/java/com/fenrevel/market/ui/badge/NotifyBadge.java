/*
 * Shows a dot while the app state reports a new home recommendation. The state manager calls the
 * listener given here, which asks for a redraw through postInvalidate. Detaching passes null to
 * the state manager.
 */
package com.fenrevel.market.ui.badge;

import android.view.View;

import com.fenrevel.market.callback.refresh.BadgeRefreshListener;
import com.fenrevel.market.util.prefs.AppStateManager;

public class NotifyBadge extends Badge {
    public NotifyBadge(View view) {
        super(view);
        AppStateManager.getInstance().setHomeRecommendListener(new BadgeRefreshListener() {
            @Override
            public void refreshBadge() {
                postInvalidate();
            }
        });
    }

    @Override
    protected boolean isVisible() {
        return AppStateManager.getInstance().hasNewHomeRecommend();
    }

    @Override
    public void onDetachedFromWindow() {
        AppStateManager.getInstance().setHomeRecommendListener(null);
    }
}
