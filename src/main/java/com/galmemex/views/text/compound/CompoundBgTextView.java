/*
 * Tints the background with a dark overlay while pressed, reapplying it whenever the drawable
 * state refreshes, so the tint follows press and release.
 */
package com.galmemex.views.text.compound;

import android.content.Context;
import android.util.AttributeSet;

import common.BaseTextView;
import com.fenrevel.market.util.ViewHelper;

/**
 * 在有背景的textview上使用
 */
public class CompoundBgTextView extends BaseTextView {

    public CompoundBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        ViewHelper.setPressedTint(getBackground(), getOverlayColor(), isPressed());
    }

    /**
     * Subclasses may override this; the default is black at alpha 0x32.
     */
    protected int getOverlayColor() {
        return 0x32000000;
    }
}
