/*
 * Compound-drawable text view with no fixed drawable size. It reapplies a pressed effect to its
 * compound drawables on every drawable-state refresh.
 */
package com.fenrevel.market.widget.text.compound;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.util.ViewHelper;

public class DefaultCompoundTextView extends BaseCompoundTextView {

    public DefaultCompoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDrawableWidth() {
        // Returning 0 makes BaseCompoundTextView skip resizing, so drawables keep the bounds they
        // are given.
        return 0;
    }

    @Override
    protected int getDrawableHeight() {
        return 0;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        ViewHelper.setCompoundDrawablePressed(this, 1);
    }
}
