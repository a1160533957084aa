/*
 * Ratio-sized image view that reapplies a pressed look through ViewHelper each time its drawable
 * state is refreshed.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrevel.market.util.ViewHelper;

public class RatioColorFilterImageView extends RatioImageView {
    /**
     * false turns the pressed look off (the view shows its own tint).
     */
    protected boolean mRefresh = true;

    public RatioColorFilterImageView(Context context) {
        super(context);
    }

    public RatioColorFilterImageView(Context context, int x, int y) {
        super(context, x, y);
    }

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        // Runs after the platform refresh so the pressed styling sees the new state; clearing
        // mRefresh skips it.
        if (mRefresh) refreshDrawable();
    }

    /**
     * Hook that subclasses can override to change what each refresh applies.
     */
    protected void refreshDrawable() {
        ViewHelper.setImageViewPressed(this);
    }
}
