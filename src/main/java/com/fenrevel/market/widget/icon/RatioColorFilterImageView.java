package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrevel.market.util.ViewHelper;

public class RatioColorFilterImageView extends RatioImageView {
    public RatioColorFilterImageView(Context context) {
        super(context);
    }

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every drawable state change re-applies the pressed look through refreshDrawable.
     */
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        refreshDrawable();
    }

    /**
     * Subclasses may override to change how the state is shown.
     */
    protected void refreshDrawable() {
        ViewHelper.setImageViewPressed(this);
    }
}
